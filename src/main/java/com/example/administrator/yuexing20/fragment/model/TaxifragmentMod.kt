/*
 * Calls two pricing endpoints and relays each result to a caller-supplied OnHttpCallBack.
 * findPriceRule sends the JSONObject to "/findPriceRule", while getEstimatedPrice sends its JSON
 * text to "/getEstimatedPrice". Each request gets its own anonymous Subscriber that forwards a
 * non-null response to onSuccessful and an error's string to onFaild. The two methods share no
 * state and can be called in any order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TaxifragmentMod: TaxifragmentCon.IModel{
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils.apply { }.findPriceRule("/findPriceRule",user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    // Errors are passed to onHttpCallBack as a failure of the price-rule request.
                    override fun onError(e: Throwable?) {
                        // There is no null check: with a null error, Kotlin's nullable toString
                        // yields the text "null", so onFaild is still called.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

    override fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>) {
        // Unlike findPriceRule, the request body is passed as the JSON text produced by toString()
        // rather than as the JSONObject.
        RetrofitUtils.apply { }.getEstimatedPrice("/getEstimatedPrice",user.toString())
                .subscribe(object : Subscriber<HttpInEnty<JinEeEnt>>(){
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<JinEeEnt>?) {
                        // unsubscribe runs only inside this branch, so a null item leaves the
                        // subscription open for later items.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }
                    }
                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }
}
