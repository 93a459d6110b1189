/*
 * Contract for three wallet lookups: findMemberIntegration, youHuiJuan and yanJin. The first two
 * follow the usual pattern of a view-supplied request JSONObject and a typed HttpInEnty result,
 * Data and couponListEnt respectively.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt

import org.json.JSONObject

class MyWalletfragmentCon {

    interface IPre {
        fun findMemberIntegration(iView: IView)
        fun youHuiJuan(iView: IView)
        fun yanJin(iView: IView)
    }

    interface IModel {
        fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        /**
         * The callback carries a bare List<String> with no HttpInEnty wrapper. IView declares no
         * yanJin() returning JSON, only the overload that receives this list.
         */
        fun yanJin(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>)
    }

    interface IView {
        fun findMemberIntegration():JSONObject
        fun findMemberIntegration(t: HttpInEnty<Data>)
        fun youHuiJuan():JSONObject
        fun youHuiJuan(t: HttpInEnty<couponListEnt>)
        fun yanJin(t: List<String>)
    }
}
