/*
 * Fetches pricing data for the fragment's presenter. findPriceRule and getEstimatedPrice each pass
 * a path and the caller's JSONObject to RetrofitUtils, subscribe, and hand the first non-null
 * HttpInEnty to onHttpCallBack.onSuccessful. The two differ on failure: only getEstimatedPrice
 * reports errors through onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.DaiJiafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class DaiJiafragmentMod : DaiJiafragmentCon.IModel {
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
         RetrofitUtils.findPriceRule( "/findPriceRule",user)
                 .subscribe(object :Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    // An error only ends the subscription. The callback gets neither onSuccessful
                    // nor onFaild, so the caller receives no reply in that case.
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        if (t!=null){onHttpCallBack.onSuccessful(t)}
                        // The subscriber unsubscribes after the first item, null or not, so at
                        // most one result reaches the callback.
                        unsubscribe()
                    }
                })
    }
    override fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>) {
         RetrofitUtils.getEstimatedPrice("/getEstimatedPrice",user)
                 .subscribe(object :Subscriber<HttpInEnty<JinEeEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // onFaild receives the throwable's toString text, and only when the
                        // throwable is non-null. A null error still unsubscribes below.
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<JinEeEnt>?) {
                        if (t!=null){onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }
                    }

                })
    }
}
