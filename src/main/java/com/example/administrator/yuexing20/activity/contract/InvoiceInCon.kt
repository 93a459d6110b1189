/*
 * Declares one request, saveMemberReceiptInfo, across view, presenter and model. The view returns
 * its JSONObject body, the model takes that with a Data callback, and the view receives the result
 * or an error string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class InvoiceInCon {
    interface IView {
        fun saveMemberReceiptInfo():JSONObject
        fun saveMemberReceiptInfo(t:HttpInEnty<Data>)
        fun onFaild(errorMsg: String)
    }
    interface IPre{
        fun saveMemberReceiptInfo(iView: IView)
    }
    interface IModel{
        fun saveMemberReceiptInfo(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>> )
    }
}
