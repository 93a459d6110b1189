/*
 * Contract for listing and deleting the member's cars: the list reply wraps a
 * List<findMemberCarByMemberInfoEnt>, while delete returns HttpInEnty<Data>, and each operation
 * pairs an IPre call taking an IView with an IView overload supplying the request JSON and one
 * receiving the reply.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt

import org.json.JSONObject

class CheLiangfCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 加载用户的车辆
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun findMemberCarByMemberInfo(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>)
        /**
         * Unlike the lookup, its reply carries Data, not a list.
         */
        fun deleteMemberCar(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<Data>>)
    }


    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        //加载用户的车辆，并返回HttpInEnty<List<findMemberCarByMemberInfoEnt>>对象
        fun findMemberCarByMemberInfo(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>)

        /**
         * 加载用户的车辆
         * 将参数挟带给服务器
         */
        fun findMemberCarByMemberInfo(): JSONObject


        fun deleteMemberCar(t: HttpInEnty<Data>)
        /**
         * Supplies the JSON passed as user to IModel.deleteMemberCar.
         */
        fun deleteMemberCar(): JSONObject
    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        /**
         * 加载用户的车辆，通过Model提供的CallBack将数据返回给View
         */
        fun findMemberCarByMemberInfo(iView: IView)
        /**
         * 删除用户的车辆，通过Model提供的CallBack将数据返回给View
         */
        fun deleteMemberCar(iView: IView)
    }
}
