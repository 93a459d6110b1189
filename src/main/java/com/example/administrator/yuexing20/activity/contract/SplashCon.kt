/*
 * Declares a trio where the view supplies a JSONObject through getData and also exposes disMiss
 * and showData(Int). The model takes a User callback, and the presenter's method is named gatData.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class SplashCon {
    interface IView {
        fun getData():JSONObject
        fun  showData(t:Int)
        fun disMiss()
    }
    interface IPre{
        fun gatData(iView: IView)
    }
    interface IModel{
        fun getData(user: JSONObject,onHttpCallBack:OnHttpCallBack<User> )
    }
}
