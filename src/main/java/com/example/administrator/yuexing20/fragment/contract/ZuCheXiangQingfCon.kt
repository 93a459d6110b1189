/*
 * Declares two rental lookups, findCarRental and findcarRentalEvaluateList, both replying with
 * HttpInEnty<ZuCheBaseEnt>. For each, the view supplies the request JSONObject and receives the
 * reply through the same-named overload. The presenter gets the view, and the model reports via an
 * OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class ZuCheXiangQingfCon {
    interface IModel{
        fun findCarRental(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        fun findcarRentalEvaluateList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
    interface IPre{
        fun findCarRental(iView: IView)
        fun findcarRentalEvaluateList(iView: IView)
    }
    interface IView{
        fun findCarRental(response: HttpInEnty<ZuCheBaseEnt>)
        fun findCarRental():JSONObject
        fun findcarRentalEvaluateList(response: HttpInEnty<ZuCheBaseEnt>)
        fun findcarRentalEvaluateList():JSONObject
    }
}
