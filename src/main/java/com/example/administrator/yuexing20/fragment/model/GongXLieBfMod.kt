/*
 * Fetches the shared-car list for the GongXLieBfCon contract. It hands the JSON request and the
 * findShareCarList path to RetrofitUtils.gongXiangBaseEnt and relays the first non-null reply to
 * the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GongXLieBfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class GongXLieBfMod : GongXLieBfCon.IModel {
    override fun findShareCarList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarList", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        // A failure only ends the subscription; onFaild is never called, so the
                        // callback hears of success alone.
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Stopping after the first item means onSuccessful runs at most once per
                        // call.
                        unsubscribe()
                    }
                    override fun onCompleted() {
                    }
                })
    }
}
