/*
 * Declares one request, updateMemberInfo, as view, presenter and model members. The view returns
 * the JSONObject body, the model takes it with a Data callback, and the view gets the result or an
 * error string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class PreferInCon {
    interface IView {
        fun  updateMemberInfo():JSONObject
        fun  updateMemberInfo(t:HttpInEnty<Data>)
        fun onFaild(errorMsg: String)
    }
    interface IPre{
          fun  updateMemberInfo(iView: IView)
    }
    interface IModel{
        fun updateMemberInfo(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
}
