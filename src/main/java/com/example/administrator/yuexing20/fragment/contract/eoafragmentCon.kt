/*
 * Declares findVerifyOrder, whose reply carries a String payload. The view builds the request
 * JSONObject and receives either the reply or an onFaild error message, and the model answers via
 * an OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class eoafragmentCon {
    interface IModel{
        fun findVerifyOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
    }
    interface IPre{
        fun findVerifyOrder(iView:IView)
    }
    interface IView{
        fun findVerifyOrder(response: HttpInEnty<String>)
        fun findVerifyOrder():JSONObject
        fun onFaild(errorMsg: String)
    }
}
