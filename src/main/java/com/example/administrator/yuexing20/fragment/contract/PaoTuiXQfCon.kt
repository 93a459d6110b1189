/*
 * Defines the model, presenter and view roles for three server calls. Each call has the same name
 * in all three roles. Presenter methods receive just an IView, so the request body for a call can
 * come from the view's no-argument getter of that name. The typed reply fits the view overload
 * that accepts the payload the model callback is declared with.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt

import org.json.JSONObject

class PaoTuiXQfCon

{
    // Every model call takes a prepared JSONObject and answers through an OnHttpCallBack typed to
    // the HttpInEnty wrapper of that call's response class.
    interface IModel {
        fun findItemInformation(
            jsonObject: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>>)

        fun findFrequentlyAddress(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>)

        fun addErrandsOrder(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>>)
    }

    interface IPre {
        fun findItemInformation(iView: IView)
        fun findFrequentlyAddress(iView: IView)
        fun addErrandsOrder(iView: IView)
    }

    interface IView {
        fun findItemInformation(): JSONObject
        fun findItemInformation(t: HttpInEnty<FindItemInForMationEnt>)
        fun findFrequentlyAddress(): JSONObject
        fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>)
        fun addErrandsOrder(): JSONObject
        fun addErrandsOrder(t: HttpInEnty<AddErrandsOrderEnt>)
        /**
         * Sole failure hook in this view, taking two strings, so an error from any of the three
         * calls can reach the view only here.
         */
        fun onFaild(errorMsg: String, s: String)
    }
}
