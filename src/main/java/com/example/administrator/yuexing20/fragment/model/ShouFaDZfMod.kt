/*
 * Saves a frequently used address by handing the caller's JSONObject and the
 * "/saveFrequentlyAddress" path to RetrofitUtils.paoTuiBaseEnt, then reports the first non-null
 * reply or the failure text through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ShouFaDZfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ShouFaDZfMod:ShouFaDZfCon.IModel {
    override fun saveFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {
        // Null replies are filtered out here so that onNext can take a non-null parameter.
        RetrofitUtils.paoTuiBaseEnt("/saveFrequentlyAddress",user).filter { t ->
            t !=null }
                .subscribe(object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>(){
                    override fun onCompleted() {}

                    // Errors go to the caller, then the subscription ends.
                    override fun onError(e: Throwable?) {
                        // e is nullable, and Kotlin's toString on a null reference gives the text
                        // "null", so onFaild is called even then.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }
}
