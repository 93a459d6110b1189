/*
 * Posts the member's receipt details from the JSONObject to /saveMemberReceiptInfo through
 * RetrofitUtils.retrofitUtils. It hands the HttpInEnty<Data> reply or the error text to the
 * OnHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.InvoiceInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class InvoicelMod : InvoiceInCon.IModel {
    override fun saveMemberReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveMemberReceiptInfo",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {

                    }

                    // A null item is skipped, but the subscription ends either way, so at most one
                    // response is reported.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        t?.let { onHttpCallBack.onSuccessful(t)  }
                        unsubscribe()
                    }

                    // The error is sent as text even when e is null, and in that case the text is
                    // null.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

}
