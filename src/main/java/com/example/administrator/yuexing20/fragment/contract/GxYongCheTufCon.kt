/*
 * Declares the same findShareCarList presenter, model and view signatures as GongXLieBfCon, but as
 * separate nested types, so an implementation of one contract does not satisfy the other.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class GxYongCheTufCon {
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
