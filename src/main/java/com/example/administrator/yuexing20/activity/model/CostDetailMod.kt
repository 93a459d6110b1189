/*
 * Fetches three kinds of pricing data, each a single request that posts a JSONObject to its own
 * path. Each subscriber passes a non-null response to onSuccessful, sends an error's text to
 * onFaild, and unsubscribes after either, so each call yields at most one callback. The three
 * methods share no state and may be called in any order.
 */
package com.example.administrator.yuexing20.activity.model

import android.util.Log
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class CostDetailMod : CostDetailInCon.IModel {
    /**
     * Uses the same gongXiangBaseEnt helper as findShareCarCostDetails; only the path differs, so
     * both return the GongXiangBaseEnt wrapper.
     */
    override fun findShareCarPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarPriceRule", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    // A null response is swallowed: the subscription still ends, but onSuccessful
                    // is not called, so the caller sees nothing.
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t!=null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()

                    }

                    override fun onError(e: Throwable?) {
                        // A null e reaches onFaild as the text null, since Kotlin's toString
                        // accepts a null receiver.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                    override fun onCompleted() {
                    }

                })

    }

    /**
     * As in findShareCarPriceRule, a null response ends the call with no callback at all.
     */
    override fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarCostDetails", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t!=null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        // This is the only method here that logs the error.
                        Log.i("onError", e.toString())
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                })
    }

    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        // Uses its own findPriceRule helper, so the response is typed as FindPriceRuleEnt rather
        // than GongXiangBaseEnt.
        RetrofitUtils.findPriceRule("/findPriceRule", user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt >>(){
                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt >?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing here, whether or not t was null, ends the call after the
                        // first item.
                        unsubscribe()

                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                })
    }
}
