/*
 * Declares the order-status contract for updateParkOrderStatus and getMemberOrderCirculation, both
 * answered with HttpInEnty<TingCheBaseEnt>. A presenter method takes the view, whose no-argument
 * overload yields the request JSONObject. The model receives that JSONObject with a callback whose
 * type matches the view's response overload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class YueYueOkfCon {
    interface IModel{
        fun updateParkOrderStatus(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
        fun getMemberOrderCirculation(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
    }
    interface IPre{
        fun updateParkOrderStatus(iView: IView)
        fun getMemberOrderCirculation(iView: IView)
    }
    interface IView{
        fun updateParkOrderStatus(response: HttpInEnty<TingCheBaseEnt>)
        fun updateParkOrderStatus():JSONObject
        fun getMemberOrderCirculation(response: HttpInEnty<TingCheBaseEnt>)
        fun getMemberOrderCirculation():JSONObject
    }
}
