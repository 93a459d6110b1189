/*
 * Contract for the ride-hailing order confirmation screen: estimated price, fare rules, a Data
 * request and driver info each go from an IPre call taking an IView to an IModel call with a
 * JSONObject and OnHttpCallBack, and back to an IView overload receiving the typed HttpInEnty
 * reply. Failures have a separate onFaild with just a message.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt

import org.json.JSONObject

/**
 * 网约车确定订单
 */
class ConfirmTaxifragmentCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 预估计价
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun getEstimatedPrice(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<JinEeEnt>>)

        /**
         * 费率规则
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun findPriceRule(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)

        /**
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun getData(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<Data>>)

        /**
         * 加载历史数据用
         */
        fun getDriverInfo(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<HistoryDriverEntry>>)

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        /**
         * 预估计价
         */
        fun getEstimatedPrice(isClean: Boolean, t: HttpInEnty<JinEeEnt>)

        /**
         * No-argument counterpart for getData, whose reply type HttpInEnty<Data> only showDia
         * accepts in IView.
         */
        fun requstData(): JSONObject

        fun getEstimatedPrice(): JSONObject

        /**
         * 费率规则
         */
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)

        fun findPriceRule(): JSONObject

        /**
         * Receives HistoryDriverEntry, the history data the model's getDriverInfo loads.
         */
        fun getDriverInfo(t: HttpInEnty<HistoryDriverEntry>)

        fun getDriverInfo(): JSONObject

        fun onFaild(errorMsg: String)

        fun showDia(t: HttpInEnty<Data>)
    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {

        /**
         * isClean has no slot in IModel.getEstimatedPrice, so an implementation must carry it
         * through to IView.getEstimatedPrice(isClean, t).
         */
        fun getEstimatedPrice(iView: IView, isClean: Boolean)

        fun getData(iView: IView)

        fun findPriceRule(iView: IView)

        fun getDriverInfo(iView: IView)


    }
}
