/*
 * Contract for loading the car rental and area list: IPre takes an IView, whose no-argument
 * overload supplies the request JSONObject and whose other overload receives the
 * HttpInEnty<ZuCheBaseEnt> the model's callback carries.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class DianDanfCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 加载租车及区域列表
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun findCarRentalAndAreaList(user: JSONObject, callback: OnHttpCallBack<HttpInEnty< ZuCheBaseEnt>>)

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        fun findCarRentalAndAreaList(t: HttpInEnty<ZuCheBaseEnt>)
        /**
         * Matches the user parameter of IModel.findCarRentalAndAreaList.
         */
        fun findCarRentalAndAreaList():JSONObject
    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        fun findCarRentalAndAreaList(iView: IView)
    }
}
