/*
 * Declares one request as view, presenter and model interfaces. saveMemberCar on the view returns
 * the JSONObject body, the model takes it with a TingCheBaseEnt callback, and the view gets the
 * result or an error string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class GongXiangACon {
    interface IView {
        fun  saveMemberCar():JSONObject
        fun saveMemberCar(t:HttpInEnty<TingCheBaseEnt>)
        fun onFaild(errorMsg: String)
    }
    interface IPre{
          fun saveMemberCar(iView: IView)
    }
    interface IModel{
        fun saveMemberCar(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>> )
    }
}
