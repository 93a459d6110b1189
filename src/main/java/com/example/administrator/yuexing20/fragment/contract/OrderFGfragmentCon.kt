/*
 * Matches HDfragmentCon: the model's getData reports a User through its callback, and the view
 * exposes only showDia with an Int argument.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class OrderFGfragmentCon {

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
