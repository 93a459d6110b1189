/*
 * Contract for findParkList. The view builds the JSONObject, and the model reply is an HttpInEnty
 * wrapping a List of TingCheBaseEnt instead of a single entity.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class TingCheChangfCon

{
    interface IModel {
        fun findParkList(
                user: JSONObject,
                onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>)
    }

    interface IPre {
        fun findParkList(iView: IView)
    }

    interface IView {
        fun findParkList(): JSONObject
        /**
         * Receives the wrapped list; IView declares no failure method.
         */
        fun findParkList(t: HttpInEnty<List<TingCheBaseEnt>>)
    }
}
