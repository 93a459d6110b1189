/*
 * Answers getData with an empty ArrayList from a newly started thread. So onSuccessful runs on
 * that thread, not the caller's, and may run after getData has returned.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.OrderTypeInCon

class OrderTypelMod : OrderTypeInCon.IModel {
    override fun getData(user:String, onHttpCallBack: OnHttpCallBack<List<String>>) {
           Thread(object : Runnable {
               override fun run() {
                   onHttpCallBack.onSuccessful(ArrayList())
               }
           }).start()
    }
}
