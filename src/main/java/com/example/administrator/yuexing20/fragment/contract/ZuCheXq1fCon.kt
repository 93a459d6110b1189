/*
 * Holds only the findcarRentalEvaluateList call. The view provides the request JSONObject and
 * accepts the HttpInEnty<ZuCheBaseEnt> reply, the presenter is passed the view, and the model
 * answers through a callback of that reply type.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class ZuCheXq1fCon {
    interface IModel{
        fun findcarRentalEvaluateList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }
    interface IPre{
        fun findcarRentalEvaluateList(iView: IView)
    }
    interface IView{
        fun findcarRentalEvaluateList(response: HttpInEnty<ZuCheBaseEnt>)
        fun findcarRentalEvaluateList():JSONObject
    }
}
