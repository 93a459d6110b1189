/*
 * Contract for the findReceiptInfoOrderList request in three roles. The presenter receives the
 * view, and the view builds the request body as a JSONObject. The model sends it and reports an
 * HttpInEnty<findReceiptInfoOrderListEnt> through OnHttpCallBack, which the view's one-argument
 * overload accepts.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt

import org.json.JSONObject

class FPXGdingfragmentCon {
    interface IPre {
        fun findReceiptInfoOrderList(iView: IView)
    }

    interface IModel {
        fun findReceiptInfoOrderList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>>)
    }

    interface IView {
        fun findReceiptInfoOrderList(): JSONObject
        fun findReceiptInfoOrderList(t: HttpInEnty<findReceiptInfoOrderListEnt>)
    }
}
