package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

/**
 * 用户自动登陆
 */
class AutoCodefragmentCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * 验证码登陆
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun codeLogin(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<Data>>)

        /**
         * 发送验证码
         *
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun getCode(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<Data>>)

        /**
         * @param callback 用于处理当前的数据如何显示在View上
         */
        fun getData(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<Data>>)

    }

    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        /**
         * 验证码请求返回的结果
         */
        fun isVerificationCode(t:HttpInEnty<Data>)

        /**
         * 验证码请求的参数
         */
        fun verificationCode(): JSONObject

        /**
         * 向服务器请求登陆
         * 返回HttpInEnty<Data>对象;
         */
        fun codeLogin(t: HttpInEnty<Data>)

        /**
         * 向服务器请求登陆
         * 将参数挟带给服务器
         */
        fun codeLogin(): JSONObject

        /**
         * 发送验证码
         * 返回HttpInEnty<Data>对象
         */
        fun getCode(t: HttpInEnty<Data>)

        /**
         * 发送验证码
         * 将参数挟带给服务器
         */
        fun getCode(): JSONObject
    }

    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        /**
         * 调用Model里面的方法获取数据，通过Model提供的CallBack将数据返回给View
         */
        fun getData(iView: IView)

        /**
         * 开启登陆，通过Model提供的CallBack将数据返回给View
         */
        fun codeLogin(iView: IView)

        /**
         * 提供验证码，通过Model提供的CallBack将数据返回给View
         */
        fun getCode(iView: IView)
    }

}
