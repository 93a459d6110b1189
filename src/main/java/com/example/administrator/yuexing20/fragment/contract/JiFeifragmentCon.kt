/*
 * Contract for findPriceRule. The view's no-argument overload supplies the request JSONObject, and
 * the model sends it with an OnHttpCallBack. An HttpInEnty<FindPriceRuleEnt> then comes back for
 * the view's other overload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class JiFeifragmentCon {

    interface IPre {
        fun findPriceRule(iView: IView)

    }

    interface IModel {
        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)

    }

    interface IView {
        fun findPriceRule():JSONObject
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)
    }
}
