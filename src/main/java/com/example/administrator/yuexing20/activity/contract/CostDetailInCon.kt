/*
 * Declares three requests, each split across a view, a presenter and a model interface. The view
 * builds each request body as a JSONObject through a no-argument overload and receives the
 * HttpInEnty result through a same-named overload. The model takes that JSONObject and an
 * OnHttpCallBack typed to the same result, and failures arrive at the view as a string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class CostDetailInCon {
    interface IView {
        fun  findShareCarPriceRule():JSONObject
        fun  findShareCarPriceRule(t:HttpInEnty<GongXiangBaseEnt>)
        fun  findShareCarCostDetails():JSONObject
        fun  findShareCarCostDetails(t:HttpInEnty<GongXiangBaseEnt>)
        fun  findPriceRule():JSONObject
        /**
         * findPriceRule is the one request here whose result is typed FindPriceRuleEnt; the other
         * two both use GongXiangBaseEnt.
         */
        fun  findPriceRule(t:HttpInEnty<FindPriceRuleEnt>)
        fun onFaild(errorMsg: String)
    }
    interface IPre{
        fun findShareCarPriceRule(iView: IView)
        fun  findShareCarCostDetails(iView: IView)
        fun findPriceRule(iView: IView)
    }
    interface IModel{
        fun findShareCarPriceRule(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun  findShareCarCostDetails(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun  findPriceRule(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }

}
