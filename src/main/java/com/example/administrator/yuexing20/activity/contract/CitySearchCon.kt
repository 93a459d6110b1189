/*
 * Declares a view, presenter and model trio in which the model takes a JSONObject and a User
 * callback, while the view only receives an Int through showDia.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class CitySearchCon {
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
