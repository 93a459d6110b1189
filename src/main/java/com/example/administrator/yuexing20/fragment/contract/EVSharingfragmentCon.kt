/*
 * Contract whose model callback delivers a User rather than an HttpInEnty reply; IView declares
 * only showDia with an Int and no method supplying a request body.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class EVSharingfragmentCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun getData(user: JSONObject, callback: OnHttpCallBack<User>)

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        fun showDia(t:Int)

    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        /**
         * 调用Model里面的方法获取数据，通过Model提供的CallBack将数据返回给View
         */
        fun getData(iView: IView)
    }
}
