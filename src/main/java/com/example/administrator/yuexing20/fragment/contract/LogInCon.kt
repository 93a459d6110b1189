/*
 * Contract for logIn. The view supplies the request JSONObject, and the model sends it and reports
 * an HttpInEnty<Data> through its callback. The view receives either that result or an error
 * string through onFaild.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class LogInCon {

    interface IPre {
        fun logIn(iView: IView)
    }

    interface IModel {
        fun logIn(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        fun logIn():JSONObject
        fun logIn(t: HttpInEnty<Data>)
        fun onFaild(errorMsg: String)
    }
}
