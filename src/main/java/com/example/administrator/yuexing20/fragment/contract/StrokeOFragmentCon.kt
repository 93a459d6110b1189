/*
 * One call, findAvailableReceiptInfoOrderList, named the same in all roles. The view's getter
 * supplies the JSONObject, and the model replies with HttpInEnty of ReceiptInfoOrderListEnt.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt

import org.json.JSONObject

class StrokeOFragmentCon

{
    interface IModel {
        fun findAvailableReceiptInfoOrderList(
            jsonObject: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>
        )
    }

    interface IPre {
        fun findAvailableReceiptInfoOrderList(iView: IView)
    }

    interface IView {
        fun findAvailableReceiptInfoOrderList(): JSONObject
        /**
         * Sink for the wrapped receipt order result; this IView declares no failure hook.
         */
        fun findAvailableReceiptInfoOrderList(t: HttpInEnty<ReceiptInfoOrderListEnt>)
    }
}
