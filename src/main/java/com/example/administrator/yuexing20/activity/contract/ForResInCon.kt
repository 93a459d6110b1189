/*
 * Declares a single request across three interfaces: the view builds a JSONObject with
 * saveMemberOrde, the model takes it with a getActualPriceEnt callback, and the view gets the
 * wrapped result or an error string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt

import org.json.JSONObject

class ForResInCon {
    interface IView {
        fun saveMemberOrde():JSONObject
        fun onFaild(errorMsg:String)
        fun  saveMemberOrde(t:HttpInEnty<getActualPriceEnt>)
    }
    interface IPre{
          fun saveMemberOrde(iView: IView)
    }
    interface IModel{
        fun saveMemberOrde(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>> )
    }
}
