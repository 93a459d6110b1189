/*
 * Requests the price rule for the JiFeifragmentCon contract. It sends the JSON request and the
 * findPriceRule path through RetrofitUtils.findPriceRule and relays the first non-null
 * HttpInEnty<FindPriceRuleEnt>.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.JiFeifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class JiFeifragmentMod : JiFeifragmentCon.IModel {
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>){
        RetrofitUtils.findPriceRule("/findPriceRule", user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    override fun onError(e: Throwable?) {
                        // A failed request ends the subscription without telling onHttpCallBack
                        // anything.
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        // A null item is skipped, so onSuccessful always receives an object.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Only the first item counts because the subscriber detaches right after
                        // it.
                        unsubscribe()
                    }
                    override fun onCompleted() {

                    }
                })
    }
}
