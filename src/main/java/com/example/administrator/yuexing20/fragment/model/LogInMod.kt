/*
 * Sends the login detection request. logIn posts the given JSON to the "/detection" path through
 * RetrofitUtils and passes the outcome to the caller's OnHttpCallBack: each emitted response goes
 * to onSuccessful, and an error goes to onFaild as its toString text.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class LogInMod : LogInCon.IModel{

    override fun logIn(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        val replace = RetrofitUtils.retrofitUtils("/detection",jsonObject)
               replace.subscribe(object : Subscriber<HttpInEnty<Data>>() {
                override fun onNext(t: HttpInEnty<Data>) {
                   onHttpCallBack.onSuccessful(t)
                }

                override fun onError(e: Throwable?) {
                    // A null Throwable produces no callback at all, so the caller then hears
                    // nothing back for that request.
                    if (e!=null){
                        onHttpCallBack.onFaild(e.toString())
                    }
                    unsubscribe()
                }

                override fun onCompleted() {
                }
            });



    }
}
