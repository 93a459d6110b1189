/*
 * Defines the payment contract, covering ten calls. They are sign requests for two payment paths,
 * a coupon lookup, find and update pairs for rental, shared-car and parking cost details, and a
 * member integration update. The view builds each request as a JSONObject and receives each reply
 * through an overload of the same name. The presenter is given the view, and the model answers
 * through an OnHttpCallBack typed to the view's reply. The view also exposes one onFaild(String)
 * shared by all calls, with no per-call error method.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt

import org.json.JSONObject

class ZhiFufCon {
    interface IModel{
        /**
         * zhiFuFragmentTag is threaded through only paySign, findCouponCodeList and
         * updateMemberIntegration, on both the model and the presenter; the view's reply methods
         * do not receive it.
         */
        fun paySign(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
        fun findCouponCodeList(user: JSONObject, zhiFuFragmentTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        /**
         * Unlike paySign, whose reply payload is a plain String, this sign call replies with a
         * structured WeiChatPlayEnt.
         */
        fun wChatpaySign(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)
        fun updateCarRentalDetails(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        fun findCarRentalDetails(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
        fun updateShareCostDetails(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun findShareCarCostDetails(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun updateParkCostDetailed(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
        fun findParkCostDetailedByOrder(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>)
        fun updateMemberIntegration(user: JSONObject, zhiFuFragmentTag: Int,onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
    }
    interface IPre{
       fun paySign(iView: IView,zhiFuFragmentTag:Int)
       fun findCouponCodeList(iView: IView,zhiFuFragmentTag: Int)
       fun wChatpaySign(iView: IView)
       fun updateCarRentalDetails(iView: IView)
       fun findCarRentalDetails(iView: IView)
       fun updateShareCostDetails(iView: IView)
       fun findShareCarCostDetails(iView: IView)
       fun updateParkCostDetailed(iView: IView)
       fun findParkCostDetailedByOrder(iView: IView)
        /**
         * flag is the one presenter argument the view gets back, through
         * updateMemberIntegration(response, flag). Since the model's method takes no flag, the
         * presenter itself has to hold it across the asynchronous call.
         */
        fun updateMemberIntegration(iView: IView,flag:Boolean, zhiFuFragmentTag: Int)
    }
    interface IView{
        fun paySign(response: HttpInEnty<String>)
        fun paySign():JSONObject
        fun findCouponCodeList(response: HttpInEnty<couponListEnt>)
        fun findCouponCodeList():JSONObject
        fun wChatpaySign(response: HttpInEnty<WeiChatPlayEnt>)
        fun wChatpaySign():JSONObject
        fun updateCarRentalDetails(response: HttpInEnty<ZuCheBaseEnt>)
        fun updateCarRentalDetails():JSONObject
        fun findCarRentalDetails(response: HttpInEnty<ZuCheBaseEnt>)
        fun findCarRentalDetails():JSONObject
        fun updateShareCostDetails(response: HttpInEnty<GongXiangBaseEnt>)
        fun updateShareCostDetails():JSONObject
        fun findShareCarCostDetails(response: HttpInEnty<GongXiangBaseEnt>)
        fun findShareCarCostDetails():JSONObject
        fun updateParkCostDetailed(response: HttpInEnty<TingCheBaseEnt>)
        fun updateParkCostDetailed():JSONObject
        fun findParkCostDetailedByOrder(response: HttpInEnty<TingCheBaseEnt>)
        fun findParkCostDetailedByOrder():JSONObject
        fun updateMemberIntegration(response: HttpInEnty<UpdateMemberIntegrationEnt>,flag:Boolean)
        fun updateMemberIntegration():JSONObject
        /**
         * onFaild carries only a message string, so the view cannot tell from it which of the ten
         * calls failed.
         */
        fun onFaild(errorMsg: String)
    }
}
