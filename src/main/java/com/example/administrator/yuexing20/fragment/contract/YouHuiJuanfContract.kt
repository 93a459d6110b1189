/*
 * Groups the coupon-list calls youHuiJuan, findMemberCouponList and findCouponCodeList as nested
 * Model, Presenter and View interfaces. Each call pairs a View method that builds the request
 * JSONObject with one that takes the reply, and all three replies share the
 * HttpInEnty<couponListEnt> type.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt

import org.json.JSONException
import org.json.JSONObject

interface YouHuiJuanfContract {
    interface Model{
        fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun findMemberCouponList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)

    }
    interface Presenter{
        fun youHuiJuan(iView: View)
        @Throws(JSONException::class)
        fun findMemberCouponList(iView: View)
        fun findCouponCodeList(iView: View)
    }
    interface View{
        fun youHuiJuan(response: HttpInEnty<couponListEnt>)
        fun youHuiJuan():JSONObject
        fun findMemberCouponList(response: HttpInEnty<couponListEnt>)
        @Throws(JSONException::class)
        fun findMemberCouponList():JSONObject
        fun findCouponCodeList(response: HttpInEnty<couponListEnt>)
        fun findCouponCodeList():JSONObject
    }
}
