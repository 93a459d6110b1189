/*
 * Declares a minimal trio: the view exposes showDia for an Int, the presenter's getData takes that
 * view, and the model's getData takes a JSONObject with a User callback.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class KPXQfragmentCon {
    interface IView {
        fun  showDia(t:Int)
    }
    interface IPre{
          fun getData(iView: IView)
    }
    interface IModel{
        fun getData(user: JSONObject,onHttpCallBack: OnHttpCallBack<User> )
    }
}
