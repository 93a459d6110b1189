/*
 * Declares four requests as matching view, model and presenter interfaces. For each request, a
 * no-argument view method returns the JSONObject body, and the model method takes that body with
 * an OnHttpCallBack. A same-named view overload then takes the HttpInEnty result. onFaild takes an
 * error string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt

import org.json.JSONObject

class EvaluateCon {
    interface IView {
        fun findEvaluationContent():JSONObject
        fun findEvaluationContent(t:HttpInEnty<GongXiangBaseEnt>)
        fun saveEvaluateInfo():JSONObject
        fun saveEvaluateInfo(t:HttpInEnty<Data>)
        fun  saveShareCarEvaluate():JSONObject
        fun saveShareCarEvaluate(t:HttpInEnty<Data>)
        fun  findEvaluationContentList():JSONObject
        /**
         * Only this overload receives a list, of PingJiaEnt items; findEvaluationContent, despite
         * the shared prefix, receives a single GongXiangBaseEnt.
         */
        fun findEvaluationContentList(t:HttpInEnty<List<PingJiaEnt>>)
        fun onFaild(errorMsg: String)
    }
    interface IModel{
        fun findEvaluationContent(jsonObject:JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * saveEvaluateInfo and saveShareCarEvaluate have identical model signatures, so the
         * compiler cannot catch one being called in place of the other.
         */
        fun saveEvaluateInfo(jsonObject:JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun saveShareCarEvaluate(jsonObject:JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findEvaluationContentList(jsonObject:JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>)
    }
    interface IPre{
        fun findEvaluationContent(iView: IView)
        fun saveEvaluateInfo(iView: IView)
        fun saveShareCarEvaluate(iView: IView)
        fun  findEvaluationContentList(iView: IView)
    }
}
