/*
 * Contract for findMemberIntegrationDetailList, following the same pattern as the others. The view
 * builds the request JSONObject, and the model reports an
 * HttpInEnty<memberIntegrationDetailListEnt> through OnHttpCallBack. The view's one-argument
 * overload takes that result.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt

import org.json.JSONObject

class JiFenfragmentCon {
    interface IPre {
        fun findMemberIntegrationDetailList(iView: IView)
    }

    interface IModel {
        fun findMemberIntegrationDetailList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>)
    }

    interface IView {
        fun findMemberIntegrationDetailList():JSONObject
        fun findMemberIntegrationDetailList(t: HttpInEnty<memberIntegrationDetailListEnt>)
    }
}
