/*
 * Loads a list of receipt info entries for the HTIFragmentCon contract. It passes the JSON request
 * and the findReceiptInfoList path to RetrofitUtils.findReceiptInfoListEnt. The reply wraps a List
 * of FindReceiptInfoListEnt in HttpInEnty and goes to the callback whole.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.HTIFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class HtIFragmentMod : HTIFragmentCon.IModel {
    override fun findReceiptInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>){
        RetrofitUtils.findReceiptInfoListEnt("/findReceiptInfoList", user)
                .subscribe(object : Subscriber<HttpInEnty<List<FindReceiptInfoListEnt>>>(){
                    override fun onError(e: Throwable?) {
                        // On failure only the subscription ends; the callback receives nothing.
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<List<FindReceiptInfoListEnt>>?) {
                        // A non-null wrapper is forwarded as is, so an empty list still reaches
                        // onSuccessful.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing here keeps delivery to one reply per call.
                        unsubscribe()
                    }
                    override fun onCompleted() {

                    }
                })
    }
}
