/*
 * Declares a view, presenter and model trio: the model's getData takes a JSONObject and a User
 * callback, and the view only receives an Int through showData.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class MassageInCon {
    interface IView {
        fun  showData(t:Int)
    }
    interface IPre{
          fun getData(iView: IView)
    }
    interface IModel{
        fun getData(user: JSONObject,onHttpCallBack: OnHttpCallBack<User> )
    }
}
