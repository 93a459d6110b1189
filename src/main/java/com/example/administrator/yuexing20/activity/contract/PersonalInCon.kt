/*
 * Declares a trio where the view's getData returns a JSONObject body, the model's getData takes
 * such a body with a User callback, and showData receives an Int.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class PersonalInCon {
    interface IView {
        fun showData(t:Int)
        fun getData():JSONObject
    }
    interface IPre{
          fun getData(iView: IView)
    }
    interface IModel{
        fun getData(user: JSONObject,onHttpCallBack: OnHttpCallBack<User> )
    }
}
