/*
 * Contract for two calls, findPriceRule and getEstimatedPrice. Each has a JSONObject getter and a
 * typed result overload on the view. The model callbacks deliver HttpInEnty of FindPriceRuleEnt
 * and HttpInEnty of JinEeEnt respectively.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt

import org.json.JSONObject

class TaxifragmentCon

{
    interface IModel {
        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
        fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>)
    }

    interface IPre {
        fun findPriceRule(iView: IView)
        fun getEstimatedPrice(iView: IView)
    }

    interface IView {
        fun findPriceRule(): JSONObject
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)
        fun getEstimatedPrice(): JSONObject
        fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>)
        /**
         * Single failure hook shared by both calls, so the message alone must tell them apart.
         */
        fun onFaild(errorMsg: String)
    }
}
