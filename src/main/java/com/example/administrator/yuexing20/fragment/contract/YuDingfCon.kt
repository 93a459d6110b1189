/*
 * Describes the parking reservation calls findParkArea, findParkingSpace and saveParkOrder.
 * findParkArea and findParkingSpace reply with lists of TingCheBaseEnt and TingCheBaseEnt2, while
 * saveParkOrder replies with a single TingCheBaseEnt. The view supplies each request as a
 * JSONObject and gets the reply through the matching overload. The presenter receives only the
 * view, and the model answers through an OnHttpCallBack of the reply type.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class YuDingfCon {
    interface IModel{
        fun findParkArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>)
        fun findParkingSpace(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt2>>>)
        fun saveParkOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
    }
    interface IPre{
        fun findParkArea(iView: IView)
        fun findParkingSpace(iView: IView)
        fun saveParkOrder(iView: IView)
    }
    interface IView{
        fun findParkArea(response: HttpInEnty<List<TingCheBaseEnt>>)
        fun findParkArea():JSONObject
        fun findParkingSpace():JSONObject
        fun findParkingSpace(response: HttpInEnty<List<TingCheBaseEnt2>>)
        fun saveParkOrder(response: HttpInEnty<TingCheBaseEnt>)
        fun saveParkOrder():JSONObject
    }
}
