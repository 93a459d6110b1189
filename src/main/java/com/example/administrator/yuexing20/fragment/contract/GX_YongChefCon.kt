/*
 * Contract for five car operations: affirmReturnCar, findMemberCirculationOrder, getUnlocking,
 * getCaptivity and getForRemoteCar. Each model method takes the view's request JSONObject and
 * reports an HttpInEnty<GongXiangBaseEnt> for the view's matching one-argument overload. The view
 * declares the pairs in a different order from the presenter, which has no effect because methods
 * are matched by name and signature.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class GX_YongChefCon {

    interface IPre {
        fun affirmReturnCar(iView: IView)
        fun findMemberCirculationOrder(iView: IView)
        fun getUnlocking(iView: IView)
        fun getCaptivity(iView: IView)
        fun getForRemoteCar(iView: IView)
    }

    interface IModel {
        fun affirmReturnCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findMemberCirculationOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun getUnlocking(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun getCaptivity(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun getForRemoteCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
    }

    interface IView {
        fun affirmReturnCar():JSONObject
        fun affirmReturnCar(t: HttpInEnty<GongXiangBaseEnt>)
        fun findMemberCirculationOrder():JSONObject
        fun findMemberCirculationOrder(t: HttpInEnty<GongXiangBaseEnt>)
        fun getCaptivity():JSONObject
        fun getCaptivity(t: HttpInEnty<GongXiangBaseEnt>)
        fun getUnlocking():JSONObject
        fun getUnlocking(t: HttpInEnty<GongXiangBaseEnt>)
        fun getForRemoteCar():JSONObject
        fun getForRemoteCar(t: HttpInEnty<GongXiangBaseEnt>)
        /**
         * Single failure path shared by all five operations; it receives only a message string.
         */
        fun onFaild(errorMsg: String)

    }
}
