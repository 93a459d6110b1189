/*
 * Same three-role shape for findfindReceiptInfo. The view's no-argument overload yields the
 * request JSONObject, and the model takes it with an OnHttpCallBack typed to
 * HttpInEnty<memberReceiptEnt>. The view's one-argument overload receives that result.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt

import org.json.JSONObject

class FPdingDfragmentCon {
    interface IPre {
        fun findfindReceiptInfo(iView: IView)
    }

    interface IModel {
        fun findfindReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberReceiptEnt>>)
    }

    interface IView {
        fun findfindReceiptInfo():JSONObject
        fun findfindReceiptInfo(t: HttpInEnty<memberReceiptEnt>)
    }
}
