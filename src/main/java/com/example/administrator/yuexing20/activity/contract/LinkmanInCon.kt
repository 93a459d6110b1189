/*
 * Declares a trio whose view offers saveEmergencyContact, which returns a JSONObject, and
 * showData, which takes HttpInEnty<FindCallContactEnt>, the type the model's getData callback
 * carries. The presenter's getData takes only the view.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class LinkmanInCon {
    interface IView {
        fun showData(t: HttpInEnty<FindCallContactEnt>)
        fun saveEmergencyContact():JSONObject
    }
    interface IPre{
          fun getData(iView: IView)
    }
    interface IModel{
        fun getData(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCallContactEnt>> )
    }
}
