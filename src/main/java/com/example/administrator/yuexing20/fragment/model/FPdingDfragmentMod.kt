/*
 * Requests a member's receipt details. findfindReceiptInfo passes the JSONObject with the
 * "/findfindReceiptInfo" path to RetrofitUtils.memberReceiptEnt and forwards a non-null response
 * to onHttpCallBack.onSuccessful.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.FPdingDfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class FPdingDfragmentMod : FPdingDfragmentCon.IModel {
    override fun findfindReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberReceiptEnt>>) {
        RetrofitUtils.memberReceiptEnt("/findfindReceiptInfo",user)
                .subscribe(object : Subscriber<HttpInEnty<memberReceiptEnt>>() {
                    // A null item is dropped without a callback, but the subscription still ends,
                    // so at most one onSuccessful call happens per request.
                    override fun onNext(t: HttpInEnty<memberReceiptEnt>?) {
                        if (t!=null)  {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    // On error the callback is not told. Only the subscription is released.
                    override fun onError(e: Throwable) {
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }
                })
    }
}
