/*
 * Placeholder model: getData ignores its JSON and reports 0 to onHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.DuringTripInCon
import org.json.JSONObject

class DuringTripMod : DuringTripInCon.IModel {
    override fun getData(data: JSONObject, onHttpCallBack: OnHttpCallBack<Int>) {
        // The callback runs on this new thread, not on the caller's thread.
        val thread = Thread(Runnable { onHttpCallBack.onSuccessful(0) });
        thread.start();
    }
}
