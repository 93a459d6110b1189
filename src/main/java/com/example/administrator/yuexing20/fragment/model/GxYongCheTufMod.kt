/*
 * Serves the GxYongCheTufCon contract with the same findShareCarList request and reply as
 * GongXLieBfMod. The JSON goes to RetrofitUtils.gongXiangBaseEnt, and the first non-null
 * HttpInEnty is passed on.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GxYongCheTufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class GxYongCheTufMod : GxYongCheTufCon.IModel {
    override fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarList", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        // Errors are not forwarded; the subscription just ends and onHttpCallBack
                        // is left uncalled.
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // The subscription ends after one item whether or not it was null, so at
                        // most one reply is relayed.
                        unsubscribe()
                    }
                    override fun onCompleted() {

                    }
                })
    }
}
