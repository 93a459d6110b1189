/*
 * One call, findCarRentalAndAreaList, in every role. The view's getter supplies the JSONObject,
 * and the other overload takes the HttpInEnty of ZuCheBaseEnt that the model callback delivers.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt

import org.json.JSONObject

class QuChefCon {
    interface IModel {
        fun findCarRentalAndAreaList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>)
    }

    interface IPre {
        fun findCarRentalAndAreaList(iView: IView)
    }

    interface IView {
        fun findCarRentalAndAreaList(): JSONObject
        /**
         * IView declares no failure method, so no error path to this view exists in the contract.
         */
        fun findCarRentalAndAreaList(t: HttpInEnty<ZuCheBaseEnt>)
    }
}
