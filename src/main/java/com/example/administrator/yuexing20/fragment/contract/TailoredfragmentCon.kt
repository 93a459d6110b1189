/*
 * Contract for findUnderwayParkOrder. The view builds the JSONObject, and the model callback
 * yields HttpInEnty of TingCheBaseEnt, a class imported from the activity entity package.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class TailoredfragmentCon {
    interface IModel {
        fun findUnderwayParkOrder(
                user: JSONObject,
                onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
    }

    interface IPre {
        fun findUnderwayParkOrder(iView: IView)
    }

    interface IView {
        fun findUnderwayParkOrder(): JSONObject
        fun findUnderwayParkOrder(t: HttpInEnty<TingCheBaseEnt>)
        /**
         * Failure hook taking two strings, the second named s1.
         */
        fun onFaild(errorMsg: String, s1: String)
    }
}
