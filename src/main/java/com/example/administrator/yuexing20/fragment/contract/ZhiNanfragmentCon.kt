/*
 * Pairs a model returning a User for a JSONObject request with a view that only has showDia(Int),
 * so the view neither builds the request nor receives the User.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class ZhiNanfragmentCon {
    interface IModel{
        fun getData(user:JSONObject,onHttpCallBack: OnHttpCallBack<User>)
    }
    interface IPre{
        fun getData(iView: IView)
    }
    interface IView{
        fun showDia(s:Int)
    }
}
