/*
 * Contract for saveFrequentlyAddress. The view builds the JSONObject request, and the model
 * callback is typed to HttpInEnty of PaoTuiBaseEnt. That is the same wrapper the other contract's
 * address lookup returns.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt

import org.json.JSONObject

class ShouFaDZfCon
{

    interface IModel {
        fun saveFrequentlyAddress(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>)
    }

    interface IPre {
        fun saveFrequentlyAddress(iView: IView)
    }

    interface IView {
        fun saveFrequentlyAddress(): JSONObject
        fun saveFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>)
        /**
         * Failure hook with a single message string, unlike the two-string variant declared for
         * the errand details view.
         */
        fun onFaild(errorMsg: String)
    }
}
