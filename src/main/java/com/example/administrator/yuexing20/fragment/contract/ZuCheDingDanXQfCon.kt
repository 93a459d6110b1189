/*
 * Declares the single findCarRentalOrder call. The view builds the request JSONObject and takes
 * the HttpInEnty<ZuCheBaseEnt> reply, the presenter is given the view, and the model answers
 * through an OnHttpCallBack of that reply type.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class ZuCheDingDanXQfCon {
    interface IModel{
        fun findCarRentalOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
    interface IPre{
        fun findCarRentalOrder(iView: IView)
    }
    interface IView{
        fun findCarRentalOrder(response: HttpInEnty<ZuCheBaseEnt>)
        fun findCarRentalOrder():JSONObject
    }
}
