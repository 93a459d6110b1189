/*
 * Declares view, model and presenter interfaces for two requests. Each has a view method that
 * builds the JSONObject body, a model call with an HttpInEnty<Data> callback, and a view overload
 * that takes the result; failures arrive as a string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class ComplainInCon {
    interface IView{
       fun savecomplainInfo():JSONObject
       fun savecomplainInfo(t:HttpInEnty<Data>)
       fun savecomplainInfoPath():List<String>
       fun updatecomplainInfoIcon():JSONObject
       fun updatecomplainInfoIcon(t:HttpInEnty<Data>)
       fun onFaild(errorMsg: String)
    }
    interface IModel{
        fun savecomplainInfo(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        /**
         * The icon update also takes a list of path strings, the same List<String> type that
         * savecomplainInfoPath returns on the view.
         */
        fun updatecomplainInfoIcon(user: JSONObject,filesPath:List<String>,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
    interface IPre {
        fun savecomplainInfo(iView: IView)
        fun updatecomplainInfoIcon(iView: IView)
    }
}
