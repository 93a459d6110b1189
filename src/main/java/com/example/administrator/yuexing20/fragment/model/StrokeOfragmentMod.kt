/*
 * Fetches the available receipt info order list by handing the caller's JSONObject and the
 * "/findAvailableReceiptInfoOrderList" path to RetrofitUtils.receiptInfoOrderListEnt, and delivers
 * the first non-null reply to onSuccessful.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.StrokeOFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class StrokeOfragmentMod:StrokeOFragmentCon.IModel {
    override fun findAvailableReceiptInfoOrderList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>) {
        RetrofitUtils.receiptInfoOrderListEnt("/findAvailableReceiptInfoOrderList",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<ReceiptInfoOrderListEnt>>(){
                    override fun onCompleted() {}

                    // On error the subscription ends and onHttpCallBack is not called.
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                    // The nullable reply is checked here because no upstream filter removes nulls;
                    // the subscription ends after the first item either way.
                    override fun onNext(t: HttpInEnty<ReceiptInfoOrderListEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                })
    }
}
