/*
 * Contract for getVersions. The view's getter builds the JSONObject, IModel pairs it with an
 * OnHttpCallBack of HttpInEnty of Data, and the view overload takes that wrapped type. No failure
 * hook exists.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class SheZhifragmentCon

{
    interface IModel {
        fun getVersions(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre {
        fun getVersions(iView: IView)
    }

    interface IView {
        fun getVersions(): JSONObject
        fun getVersions(t: HttpInEnty<Data>)
    }
}
