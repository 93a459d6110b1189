/*
 * Contract for two paged order lists and getErrandRecover. The list presenter methods take a
 * status and a page, but the model receives only the status next to the view's JSONObject. The
 * page reappears as the second argument of the view's result overload, so the presenter has to
 * carry it from request to response.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class OrderTypefragmentCon {

    interface IPre {
        fun findCarRentalOrderList(iView: IView, status:Int,page:Int)
        fun findMemberOrderList(iView: IView, status:Int,page:Int)
        fun getErrandRecover(iView: IView)
    }

    interface IModel {
        fun findCarRentalOrderList(jsonObject: JSONObject,status:Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>)
        /**
         * This call returns a list of FindMemberOrderListEnt inside HttpInEnty.
         * findCarRentalOrderList and getErrandRecover each return a single one, so the view
         * overloads differ in type.
         */
        fun findMemberOrderList(jsonObject: JSONObject, status:Int,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>)
        fun getErrandRecover(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>)
    }

    interface IView {
        fun findMemberOrderList():JSONObject
        fun findMemberOrderList(t: HttpInEnty<List<FindMemberOrderListEnt>>, page:Int)
        fun findCarRentalOrderList():JSONObject
        fun findCarRentalOrderList(t: HttpInEnty<FindMemberOrderListEnt>,page:Int)
        fun getErrandRecover():JSONObject
        fun getErrandRecover(t: HttpInEnty<FindMemberOrderListEnt>)
    }
}
