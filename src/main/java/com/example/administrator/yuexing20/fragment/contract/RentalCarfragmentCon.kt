/*
 * The model answers with a User via OnHttpCallBack, while IView only receives an Int in showDia
 * and declares no JSONObject getter.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class RentalCarfragmentCon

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
