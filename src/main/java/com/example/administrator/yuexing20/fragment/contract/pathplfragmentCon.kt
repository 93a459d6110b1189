/*
 * Has the same shape as ZhiNanfragmentCon: the model turns a JSONObject into a User callback, yet
 * the view offers only showDia(Int) and takes neither the request nor the User.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class pathplfragmentCon {
    interface IModel{
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }
    interface IPre{
        fun getData(iView: IView)
    }
    interface IView{
        fun showDia(s:Int)
    }
}
