/*
 * Contract for findRentalCarsList and findCarModelList. Each has a JSONObject getter and a result
 * overload on the view. The first replies with one ZuCheBaseEnt in HttpInEnty, the second with a
 * List of them.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class XuanChefCon

{
    interface IModel {
        fun findRentalCarsList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        fun findCarModelList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<List<ZuCheBaseEnt>>>)
    }

    interface IPre {
        fun findRentalCarsList(iView: IView)
        fun findCarModelList(iView: IView)
    }

    interface IView {
        fun findRentalCarsList(): JSONObject
        fun findRentalCarsList(t: HttpInEnty<ZuCheBaseEnt>)
        fun findCarModelList(): JSONObject
        fun findCarModelList(t: HttpInEnty<List<ZuCheBaseEnt>>)
        /**
         * Single failure hook covering both calls.
         */
        fun onFaild(errorMsg: String)
    }
}
