/*
 * Declares the view, presenter and model interfaces for five requests as nested types of one
 * holder class. Each request appears three times: a no-argument view method that returns the
 * JSONObject body, a presenter method that takes the view, and a model method that takes a
 * JSONObject plus an OnHttpCallBack typed like the view's one-argument overload. Errors reach the
 * view only as a string through onFaild.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class CancellInCon {
    interface IView {
        fun findCancelReasonList():JSONObject
        /**
         * The result overloads share names with the body builders and differ only by parameter
         * list, so renaming one side alone splits the pair.
         */
        fun findCancelReasonList(t: HttpInEnty<List<FindCancellReasonList>>)
        fun findCancelReasonList1(): JSONObject
        fun findCancelReasonList1(t: HttpInEnty<GongXiangBaseEnt>)
        fun saveCancelOrderInfo():JSONObject
        fun saveCancelOrderInfo(t: HttpInEnty<Data>)
        fun findShareCarCancelCount():JSONObject
        fun findShareCarCancelCount(t: HttpInEnty<Data>)
        fun saveShareCarCancelInfo():JSONObject
        fun saveShareCarCancelInfo(t: HttpInEnty<Data>)
        fun onFaild(errorMsg: String)
    }
    interface IPre{
        /**
         * Only this request carries an extra Int, cancellationActivityTag, which the model also
         * takes beside the JSONObject rather than inside it.
         */
        fun findCancelReasonList(iView: IView,cancellationActivityTag:Int)
        fun findCancelReasonList1(iView: IView)
        fun saveCancelOrderInfo(iView: IView)
        fun findShareCarCancelCount(iView: IView)
        fun saveShareCarCancelInfo(iView: IView)
    }
    interface IModel{
        fun findCancelReasonList(jsonObject: JSONObject,cancellationActivityTag:Int,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>)
        fun findCancelReasonList1(jsonObject: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun saveCancelOrderInfo(jsonObject: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findShareCarCancelCount(jsonObject: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun saveShareCarCancelInfo(jsonObject: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)

    }
}
