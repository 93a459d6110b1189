/*
 * Contract for loading frequently used addresses and placing an errand order: each pairs an IPre
 * call on an IView with a no-argument IView overload giving the request JSONObject and one
 * receiving the typed HttpInEnty reply from IModel's callback.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt

import org.json.JSONObject

class DaiGouXQfCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 加载常用地址
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun findFrequentlyAddress (user: JSONObject, callback: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>)
        /**
         * 加载下订单
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun addErrandsOrder (user: JSONObject, callback: OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>>)

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        fun findFrequentlyAddress (t: HttpInEnty<PaoTuiBaseEnt>)
        fun findFrequentlyAddress ():JSONObject

        fun addErrandsOrder (t: HttpInEnty<AddErrandsOrderEnt>)
        /**
         * Supplies the JSON passed as user to IModel.addErrandsOrder.
         */
        fun addErrandsOrder ():JSONObject


        /**
         * Unlike the taxi contracts, failures also carry a code, as a String.
         */
        fun onFaild(errorMsg: String,code:String)
    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        fun findFrequentlyAddress(iView: IView)
        fun addErrandsOrder(iView: IView)


    }
}
