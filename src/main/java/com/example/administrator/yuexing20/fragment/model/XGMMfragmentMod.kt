/*
 * Changes a password. updatePassword posts the JSON body to "/updatePassword" through
 * RetrofitUtils.retrofitUtils, which yields HttpInEnty<Data>. It relays the result to the caller's
 * OnHttpCallBack: a response goes to onSuccessful and an error's string goes to onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XGMMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XGMMfragmentMod: XGMMfragmentCon.IModel{
  override fun updatePassword(updatePassword: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.apply {  }.retrofitUtils("/updatePassword",updatePassword)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {

                    }

                    // Unlike onError, this path does not unsubscribe, so each non-null item the
                    // source emits is passed to onSuccessful.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }

                    }
                    override fun onError(e: Throwable?) {
                        // A null error skips onFaild, but the subscription is still ended below.
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())

                        }
                        unsubscribe()
                    }

                })
    }

}
