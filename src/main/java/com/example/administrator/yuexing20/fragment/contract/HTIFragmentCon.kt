/*
 * Contract for findReceiptInfoList, whose result is a whole list: both the callback and the view's
 * one-argument overload carry HttpInEnty<List<FindReceiptInfoListEnt>>. The request JSON comes
 * from the view's no-argument overload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class HTIFragmentCon {

    interface IPre {
        fun findReceiptInfoList(iView: IView)
    }

    interface IModel {
        fun findReceiptInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>)
    }

    interface IView {
        fun findReceiptInfoList():JSONObject
        fun findReceiptInfoList(t: HttpInEnty<List<FindReceiptInfoListEnt>>)
    }
}
