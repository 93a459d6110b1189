/*
 * Contract for querying the member's in-progress order: IPre takes an IView, whose no-argument
 * overload supplies the request JSONObject and whose other overload receives the
 * HttpInEnty<GongXiangBaseEnt> reply that IModel's callback carries.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class CarSharingfragmentCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 查询用户进行中的订单
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun findMemberUnderwayOrder(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        //查询进行中的订单，并返回HttpInEnty<GongXiangBaseEnt>对象
        fun findMemberUnderwayOrder(t:HttpInEnty<GongXiangBaseEnt>)

        /**
         * Matches the user JSONObject that IModel.findMemberUnderwayOrder takes.
         */
        fun findMemberUnderwayOrder():JSONObject
    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        /**
         * 查询进行中的订单，通过Model提供的CallBack将数据返回给View
         */
        fun findMemberUnderwayOrder(iView: IView)
    }
}
