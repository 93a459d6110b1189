/*
 * Here the view's methods are not named after the operation. passwordLogin supplies the request
 * JSONObject for the presenter's getData, and showData receives the HttpInEnty<Data> the model
 * reports. onFaild takes an error string.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class LogInSetCon {

    interface IPre {
        fun getData(iView: IView)
    }

    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        fun passwordLogin():JSONObject
        fun showData(t: HttpInEnty<Data>)
        fun onFaild(errorMsg: String)
    }
}
