/*
 * Contract for findcomplainInfoList. The view builds the JSONObject, and the model answers with
 * HttpInEnty of findcomplainInfoListEnt through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt

import org.json.JSONObject

class TouSufragmentCon

{
    interface IModel {
        fun findcomplainInfoList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>)
    }

    interface IPre {
        fun findcomplainInfoList(iView: IView)
    }

    interface IView {
        fun findcomplainInfoList(): JSONObject
        fun findcomplainInfoList(t: HttpInEnty<findcomplainInfoListEnt>)
        /**
         * One-string failure hook for this call.
         */
        fun onFaild(errorMsg: String)
    }
}
