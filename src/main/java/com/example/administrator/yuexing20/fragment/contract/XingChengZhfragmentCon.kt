package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt

import org.json.JSONException
import org.json.JSONObject

/**
 * Contract for nine server calls, each with the same name across model, presenter and view. The
 * view's no-argument getter supplies each JSONObject request, and a typed overload receives the
 * reply. getActualPrice and updateMemberIntegration carry an extra value to their view sinks.
 * findMemberIntegration reports a bare Int instead of an HttpInEnty wrapper.
 */
class XingChengZhfragmentCon {
    interface IModel {
        fun findCostDetails(
                user: JSONObject,
                onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>)

        /**
         * saveCostDetails reports the same FindCostDetailsEnt wrapper as findCostDetails, so the
         * view gets the same result type from both.
         */
        fun saveCostDetails(
                user: JSONObject,
                onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>)

        fun findCouponCodeList(
                user: JSONObject,
                onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)

        /**
         * paySign's callback payload is a String inside HttpInEnty rather than an entity class.
         */
        fun paySign(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)

        /**
         * wChatpaySign replies with HttpInEnty of WeiChatPlayEnt, separate from paySign's String
         * result.
         */
        fun wChatpaySign(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)

        /**
         * forResponseActivityTag travels in the model call, the presenter call and the view sink,
         * so each reply can be matched to its request tag.
         */
        fun getActualPrice(
            user: JSONObject, forResponseActivityTag: Int,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)

        /**
         * Callback is typed to a plain Int, with no HttpInEnty wrapper around it.
         */
        fun findMemberIntegration(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<Int>)

        fun saveAlarmCenter(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>)

        fun updateMemberIntegration(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
    }

    /**
     * Presenter methods take an IView; two also take extra arguments, a tag Int and a Boolean,
     * that reappear in the matching view sinks.
     */
    interface IPre {
        fun findCostDetails(iView: IView)
        fun saveCostDetails(iView: IView)
        fun findCouponCodeList(iView: IView)
        fun paySign(iView: IView)
        fun wChatpaySign(iView: IView)
        fun getActualPrice(iView: IView,forResponseActivityTag: Int)
        @Throws(JSONException::class)
        fun findMemberIntegration(iView: IView)
        fun saveAlarmCenter(iView: IView)
        /**
         * The Boolean b has the same position and type as the one on the view's
         * updateMemberIntegration sink.
         */
        fun updateMemberIntegration(iView: IView,b: Boolean)
    }

    interface IView {
        /**
         * Single failure hook for all nine calls.
         */
        fun onFaild(errorMsg: String)
        fun findCostDetails(): JSONObject
        fun findCostDetails(t: HttpInEnty<FindCostDetailsEnt>)
        fun saveCostDetails(): JSONObject
        fun saveCostDetails(t: HttpInEnty<FindCostDetailsEnt>)
        fun findCouponCodeList(): JSONObject
        fun findCouponCodeList(t: HttpInEnty<couponListEnt>)
        fun paySign(): JSONObject
        fun paySign(t: HttpInEnty<String>)
        fun wChatpaySign(): JSONObject
        fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>)
        fun getActualPrice(): JSONObject
        /**
         * Gets back the tag passed to getActualPrice alongside the wrapped getActualPriceEnt.
         */
        fun getActualPrice(t: HttpInEnty<getActualPriceEnt>,forResponseActivityTag: Int)
        /**
         * The request getter may raise JSONException while building its JSONObject, as declared
         * for Java callers.
         */
        @Throws(JSONException::class)
        fun findMemberIntegration(): JSONObject
        fun findMemberIntegration(t: Int)
        fun saveAlarmCenter(): JSONObject
        fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>)
        fun updateMemberIntegration(): JSONObject
        /**
         * Receives the Boolean given to the presenter's updateMemberIntegration with the wrapped
         * result.
         */
        fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>,b: Boolean)
    }
}
