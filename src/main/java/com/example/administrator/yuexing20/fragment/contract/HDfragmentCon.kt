/*
 * The model's getData reports a User through its callback. The view exposes only showDia with an
 * Int argument and has no method that returns request JSON.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class HDfragmentCon {

    interface IPre {
        fun getData(iView: IView)
    }

    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }

    interface IView {
        fun showDia(int: Int)
    }
}
