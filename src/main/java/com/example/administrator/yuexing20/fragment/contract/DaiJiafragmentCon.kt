/*
 * Contract for fetching an estimated price and the fare rules: IModel calls take a JSONObject and
 * callback, IView gives each request body through a no-argument overload and receives the typed
 * HttpInEnty reply, and IPre takes the IView.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt

import org.json.JSONObject

class DaiJiafragmentCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 预估计价
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun getEstimatedPrice(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<JinEeEnt>>)
        /**
         * 费率规则
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun findPriceRule(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)

    }
    interface IView {
        fun getEstimatedPrice():JSONObject
        /**
         * Unlike the confirm-order contract, no isClean flag accompanies the price reply.
         */
        fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>)


        /**
         * 费率规则
         */
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)

        fun findPriceRule():JSONObject

        /**
         * Receives failures as a message only.
         */
        fun onFaild(errorMsg: String)
    }
    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        fun getEstimatedPrice(iView: IView)
        fun findPriceRule(iView: IView)
    }
}
