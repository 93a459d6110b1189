/*
 * getData returns a User to its callback, though the view only gets an Int through showDia and
 * supplies no JSONObject.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class ShunFengChefragmentCon

{
    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }

    interface IPre {
        fun getData(iView: IView)
    }

    interface IView {
        fun showDia(t: Int)
    }
}
