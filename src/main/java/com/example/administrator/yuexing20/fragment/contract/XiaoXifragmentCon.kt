/*
 * Two model calls, getData and getCode, both report HttpInEnty of Data. The view names do not
 * follow getData: verificationCode supplies a JSONObject and isVerificationCode accepts a result.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class XiaoXifragmentCon

{
    interface IModel {
        fun getData(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun getCode(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
    interface IPre {
        fun getData(iView: IView)
        fun getCode(iView: IView)
    }

    interface IView {
        /**
         * Takes the same type as getCode's sink, so only which method is invoked separates the two
         * results.
         */
        fun isVerificationCode(
            t: HttpInEnty<Data>)
        fun getCode(): JSONObject
        fun getCode(
            t: HttpInEnty<Data>)
        fun verificationCode(): JSONObject
    }
}
