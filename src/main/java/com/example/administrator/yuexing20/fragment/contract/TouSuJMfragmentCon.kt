/*
 * Contract for findcomplainInfoDetails. The view's getter supplies the JSONObject, and the model
 * callback yields HttpInEnty of FindcomplainInfoDetailEnt.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class TouSuJMfragmentCon

{
    interface IModel {
        fun findcomplainInfoDetails(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>)
    }

    interface IPre {
        fun findcomplainInfoDetails(iView: IView)
    }

    interface IView {
        fun findcomplainInfoDetails(): JSONObject
        fun findcomplainInfoDetails(t: HttpInEnty<FindcomplainInfoDetailEnt>)
        /**
         * Failure hook carrying one message string for the single call.
         */
        fun onFaild(errorMsg: String)
    }
}
