/*
 * Mirrors GongXiangACon member for member: saveMemberCar builds the JSONObject on the view, the
 * model takes it with an HttpInEnty<TingCheBaseEnt> callback, and onFaild takes an error string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class TabBaseACon {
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
