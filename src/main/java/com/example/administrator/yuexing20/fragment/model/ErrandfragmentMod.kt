/*
 * Loads the user's frequently used addresses. findFrequentlyAddress sends the JSONObject under the
 * "/findFrequentlyAddress" path through RetrofitUtils and forwards the first result to
 * onHttpCallBack.onSuccessful. It ends the subscription right after.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ErrandfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ErrandfragmentMod : ErrandfragmentCon.IModel {
    override fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {
        RetrofitUtils.paoTuiBaseEnt("/findFrequentlyAddress",user)
                // drop empty responses before they reach the subscriber
                .filter { it != null }
                .subscribe(object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>(){
                    override fun onCompleted(){

                    }
                    // Errors are not passed to the callback. The subscription just ends, so the
                    // presenter receives nothing on failure.
                    override fun onError(e: Throwable) {
                        unsubscribe()
                    }

                    // Because of the filter above, t is never null here, which is why this
                    // parameter is declared non-nullable and needs no check.
                    override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }
}
