/*
 * Sends three errand-related requests through RetrofitUtils, each with a path string and the
 * caller's JSONObject, and hands the first reply or the failure text to an OnHttpCallBack. Each
 * method subscribes a fresh Subscriber and unsubscribes after the first item or an error, so later
 * emissions and onCompleted have no effect. The first two methods filter out null replies
 * upstream, while findItemInformation checks for null inside onNext instead.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.PaoTuiXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class PaoTuiXQfMod: PaoTuiXQfCon.IModel {
    override fun addErrandsOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>>) {
        // Null replies are dropped here, which lets onNext below take a non-null type; if only
        // nulls arrive, the callback is never called.
        RetrofitUtils.addErrandsOrderEnt("/addErrandsOrder",user).filter { t -> t !=null }
                .subscribe(object : Subscriber<HttpInEnty<AddErrandsOrderEnt>>(){
                    override fun onCompleted() {}

                    // Errors are forwarded to the caller as the exception's text; a
                    // null Throwable sends nothing.
                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            // Throwable.toString yields the class name followed by the message,
                            // for example "java.net.SocketTimeoutException: timeout".
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    // Unsubscribing after the first reply means at most one onSuccessful call per
                    // request.
                    override fun onNext(t: HttpInEnty<AddErrandsOrderEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    /**
     * Errors are forwarded to the caller through onFaild before unsubscribing.
     */
    override fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {
        // Same null filter as addErrandsOrder, so a null reply produces neither onSuccessful nor
        // onFaild.
        RetrofitUtils.paoTuiBaseEnt("/findFrequentlyAddress",user).filter { t -> t !=null }
                .subscribe(object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>(){
                    override fun onCompleted() {}

                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    /**
     * No upstream filter here, so onNext receives a nullable reply and skips the callback itself
     * when it is null, still unsubscribing afterwards.
     */
    override fun findItemInformation(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>>) {
        RetrofitUtils.findItemInForMationEnt("/findItemInformation",jsonObject)
                .subscribe(object: Subscriber<HttpInEnty<FindItemInForMationEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<FindItemInForMationEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                })

    }
}
