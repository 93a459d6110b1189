/*
 * Declares the contract for three server calls: getActualPrice, aroundSearchCar and
 * saveAlarmCenter. For each call, the view builds the request as a JSONObject and receives the
 * typed HttpInEnty reply through an overload of the same name. The presenter is handed only the
 * view, and the model takes the JSONObject plus an OnHttpCallBack typed to that same reply.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt

import org.json.JSONObject

class YingDafragmentCon {
    interface IModel{
        fun getActualPrice(user: JSONObject, forResponseActivityTag:Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)
        fun aroundSearchCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AroundSearchCar>>)
        fun saveAlarmCenter(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>)
    }
    interface IPre{
        /**
         * forResponseActivityTag reaches the presenter and the model, but no view method takes it
         * back, so any use of it happens before the reply reaches the view.
         */
        fun getActualPrice(iView: IView,forResponseActivityTag: Int)
        fun aroundSearchCar(iView: IView)
        fun saveAlarmCenter(iView: IView)
    }
    interface IView{
        fun getActualPrice(response: HttpInEnty<getActualPriceEnt>)
        fun getActualPrice():JSONObject
        fun aroundSearchCar():JSONObject
        fun aroundSearchCar(response: HttpInEnty<AroundSearchCar>)
        fun saveAlarmCenter(response: HttpInEnty<SaveAlarmCenterEnt>)
        fun saveAlarmCenter():JSONObject
    }
}
