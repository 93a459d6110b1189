/*
 * Contract for loading a park's details by id, with the reply typed as HttpInEnty<TingCheBaseEnt>
 * from the activity entity package.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class CheCXQingfCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 加载详情
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun findParkById(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {

        /**
         * Gives the JSONObject passed as user to IModel.findParkById.
         */
        fun findParkById() :JSONObject

        /**
         * Receives the same reply type the model's callback carries.
         */
        fun findParkById(t:HttpInEnty<TingCheBaseEnt>)
    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        /**
         * 调用Model里面的方法获取详情，通过Model提供的CallBack将数据返回给View
         */
        fun findParkById(iView: IView)





    }
}
