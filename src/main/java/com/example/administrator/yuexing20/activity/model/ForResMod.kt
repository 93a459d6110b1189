/*
 * Sends a member order, given as a JSONObject, to /saveMemberOrde through
 * RetrofitUtils.getActualPrice. It passes the getActualPriceEnt response or the error text to the
 * OnHttpCallBack and ends the subscription after either one.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ForResMod : ForResInCon.IModel{
    override fun saveMemberOrde(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        RetrofitUtils.getActualPrice("/saveMemberOrde",user)
                .subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>(){
                    // The parameters are nullable here, so a null throwable skips onFaild and only
                    // unsubscribes.
                    override fun onError(e: Throwable?) {
                        e?.let { onHttpCallBack.onFaild(e.toString()) }
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                    // A null response likewise skips onSuccessful. Unsubscribing after the first
                    // item limits the callback to at most one success.
                    override fun onNext(t: HttpInEnty<getActualPriceEnt>?) {
                        t?.let { onHttpCallBack.onSuccessful(t) }
                        unsubscribe()
                    }

                })

    }

}
