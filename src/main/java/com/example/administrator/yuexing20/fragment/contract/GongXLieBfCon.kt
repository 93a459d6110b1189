/*
 * Contract for findShareCarList. The view returns the request JSONObject, and the model sends it
 * with an OnHttpCallBack. The resulting HttpInEnty<GongXiangBaseEnt> goes to the view's
 * one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class GongXLieBfCon {

    interface IPre {
        fun findShareCarList(iView: IView)
    }

    interface IModel {
        fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    interface IView {
        fun findShareCarList():JSONObject
        fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>)

    }
}
