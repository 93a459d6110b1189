/*
 * Declares head-image upload and member-info update: each appears in IPre taking an IView, in
 * IView as a no-argument overload giving the request JSONObject plus an overload receiving the
 * HttpInEnty<Data> result, and in IModel taking that JSON with an OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import java.io.File

import org.json.JSONObject

/**
 * 选择照片更新
 */
class CUTfragmentCon {
    //IModel里将会写一些对于数据处理的方法，比如说数据库的CRUD，从数据库获取数据。
    interface IModel {
        /**
         * The File goes along with the JSON; IView.getFile() is the matching source.
         */
        fun updateDriverInfoHead(user: JSONObject,file: File, callback: OnHttpCallBack<HttpInEnty<Data>>)

        fun updateMemberInfo(user: JSONObject, callback: OnHttpCallBack<HttpInEnty<Data>>)


    }
    //IView里面会写一些View的显示和动画还有交互方面的方法，比如说显示加载一个loading进度条，或者弹出一个Toast
    interface IView {
        fun updateDriverInfoHead(t:HttpInEnty<Data>)

        fun getFile():File//获取file对象的

        fun updateDriverInfoHead():JSONObject

        fun updateMemberInfo(t:HttpInEnty<Data>)

        fun updateMemberInfo():JSONObject

    }
    //IPresenter里面主要将View和Model联系在一起
    interface IPre {
        fun updateDriverInfoHead(iView: IView)//上传头像的

        fun updateMemberInfo(iView: IView)//更新用户信息

    }
}
