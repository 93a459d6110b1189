/*
 * Groups four feedback operations, each with a matching presenter method, model method and pair of
 * view overloads. In each pair, one overload returns the request JSONObject and the other accepts
 * an HttpInEnty<FindFeedEnts>, the result type all four share. saveFeedbackIcon also needs a
 * second input: a list of strings that the view supplies through getsaveFeedIcons and the model
 * takes alongside the JSON.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONException
import org.json.JSONObject

class FanKuifragmentCon {

    interface IPre {
        fun findFeedback(iView: IView)

        @Throws(JSONException::class)
        fun saveFeedback(iView: IView)

        fun saveFeedbackIcon(iView: IView)

        fun findFeedbackList(iView: IView)
    }

    interface IModel {
        fun findFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>)

        fun saveFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>)
        //图片
        fun saveFeedbackIcon(user: JSONObject,photoArray: List<String>,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>)
        fun findFeedbackList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>)
    }

    interface IView {
        fun findFeedback():JSONObject
        fun findFeedback(t: HttpInEnty<FindFeedEnts>)
        @Throws(JSONException::class)
        fun saveFeedback():JSONObject
        fun saveFeedback(t: HttpInEnty<FindFeedEnts>)
        fun saveFeedbackIcon():JSONObject
        fun saveFeedbackIcon(t: HttpInEnty<FindFeedEnts>)
        /**
         * Supplies the strings passed as photoArray to IModel.saveFeedbackIcon. The type is a
         * non-null List<String>, so an implementation returns an empty list rather than null when
         * there are none.
         */
        fun getsaveFeedIcons(): List<String>
        fun findFeedbackList():JSONObject
        fun findFeedbackList(t: HttpInEnty<FindFeedEnts>)

    }
}
