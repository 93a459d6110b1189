/*
 * Contract for updatePassword, named the same in all roles. The view's getter supplies the
 * JSONObject, and the overload accepts the HttpInEnty of Data that the model callback delivers.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class XGMMfragmentCon

{
    interface IModel {
        fun updatePassword(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre {
        fun updatePassword(iView: IView)
    }

    interface IView {
        fun updatePassword(): JSONObject
        fun updatePassword(t: HttpInEnty<Data>)
    }
}
