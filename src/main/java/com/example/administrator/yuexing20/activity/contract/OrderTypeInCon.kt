/*
 * Declares a trio using plain strings: the model takes a String and reports a List<String>, which
 * is what showData receives.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack

class OrderTypeInCon {
    interface IView {
        fun  showData(t:List<String>)
    }
    interface IPre{
          fun getData(iView: IView)
    }
    interface IModel{
        fun getData(user:String,onHttpCallBack:OnHttpCallBack<List<String>>)
    }
}
