/*
 * Declares a trio where the view supplies a JSONObject through postData, the model reports through
 * an Int callback, and receivingData takes an Int.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack

import org.json.JSONObject

class DuringTripInCon {
    interface IView {
         fun  postData():JSONObject
         fun  receivingData(t:Int)
    }
    interface IPre{
          fun getData(iView: IView)
    }
    interface IModel{
        fun getData(user: JSONObject,onHttpCallBack: OnHttpCallBack<Int> )
    }
}
