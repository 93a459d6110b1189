/*
 * Declares the saveCarRentalOrder call. The view builds the request JSONObject and takes the
 * HttpInEnty<ZuCheBaseEnt> reply, and the model answers via a matching OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class ZucheDingDanfCon {
    interface IModel{
        fun saveCarRentalOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
    interface IPre{
        fun saveCarRentalOrder(iView: IView)
    }
    interface IView{
        fun saveCarRentalOrder(response: HttpInEnty<ZuCheBaseEnt>)
        fun saveCarRentalOrder():JSONObject
        /**
         * onFaild lets the view show an error message without any reply object.
         */
        fun onFaild(errorMsg: String)
    }
}
