/*
 * Contract for findShareCar, getAuthentication and saveShareCarOrder, whose model calls all report
 * an HttpInEnty<GongXiangBaseEnt>. For each operation, the view provides the request JSONObject
 * and receives the typed result through a same-named overload. onFaild gives the view a separate
 * path for an error message.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class GXXiangQingfCon {

    interface IPre {
        fun findShareCar(iView: IView)
        fun getAuthentication(iView: IView)
        fun saveShareCarOrder(iView: IView)
    }

    interface IModel {
        fun findShareCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun saveShareCarOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    interface IView {
        fun findShareCar():JSONObject
        fun findShareCar(t: HttpInEnty<GongXiangBaseEnt>)
        fun getAuthentication():JSONObject
        fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>)
        fun saveShareCarOrder():JSONObject
        fun saveShareCarOrder(t: HttpInEnty<GongXiangBaseEnt>)
        /**
         * Takes only a String, so a failure reaches the view as text without saying which of the
         * three operations it came from.
         */
        fun onFaild(errorMsg: String)

    }
}
