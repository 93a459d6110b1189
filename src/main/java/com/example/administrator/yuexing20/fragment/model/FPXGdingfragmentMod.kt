/*
 * Fetches the order list used for receipt info. findReceiptInfoOrderList hands the JSONObject and
 * the "/findReceiptInfoOrderList" path to RetrofitUtils and relays the response to the presenter
 * through onHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class FPXGdingfragmentMod : FPXGdingfragmentCon.IModel{
    override fun findReceiptInfoOrderList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>>) {
        RetrofitUtils.findReceiptInfoOrderListEnt("/findReceiptInfoOrderList",user)
                .subscribe(object : Subscriber<HttpInEnty<findReceiptInfoOrderListEnt>>(){
                    override fun onNext(t: HttpInEnty<findReceiptInfoOrderListEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // The subscriber unsubscribes on the first emission, even a null one,
                        // which limits the callback to a single call per request. A null response
                        // produces no callback at all.
                        unsubscribe()
                    }

                    // Failures end the subscription without calling onFaild.
                    override fun onError(e: Throwable) {
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }
                })
    }
}
