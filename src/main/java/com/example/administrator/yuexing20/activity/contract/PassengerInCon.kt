/*
 * Declares two requests, getData and saveCallContact, across view, presenter and model. The view
 * builds each JSONObject body, the model takes it with a typed callback, and the view gets the
 * results or an error string.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class PassengerInCon {
    interface IView {
        fun  showDia(t:HttpInEnty<List<FindCallContactEnt>>)
        fun  getData():JSONObject
        fun  saveCallContact():JSONObject
        /**
         * The save result is wrapped as HttpInEnty<String>, while the fetch arrives through
         * showDia as a list of FindCallContactEnt.
         */
        fun  saveCallContact(t:HttpInEnty<String>)
        fun onFaild(errorMsg: String)
    }
    interface IPre{
          fun getData(iView: IView)
          fun saveCallContact(iView: IView)
    }
    interface IModel{
        fun getData(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>> )
        fun  saveCallContact(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<String>> )
    }
}
