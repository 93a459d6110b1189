/*
 * Declares the presenter, model and view roles for a single findFrequentlyAddress request. The
 * signatures line up so a presenter can take the request JSONObject from the view's no-argument
 * overload and hand it to the model with an OnHttpCallBack. The resulting
 * HttpInEnty<PaoTuiBaseEnt> then goes back through the view's other overload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt

import org.json.JSONObject

class ErrandfragmentCon {

    interface IPre {
        fun findFrequentlyAddress(iView: IView)
    }

    interface IModel {
        fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>)
    }

    interface IView{
        fun findFrequentlyAddress():JSONObject
        fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>)
    }
}
