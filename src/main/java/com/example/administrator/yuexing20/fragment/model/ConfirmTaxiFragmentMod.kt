/*
 * Serves the ConfirmTaxifragmentCon model with four requests: the history driver list, an
 * estimated fare, the price rule and one driver's details. Every method posts the caller's
 * JSONObject to a fixed path through a RetrofitUtils helper. A non-null result goes to
 * OnHttpCallBack.onSuccessful. Error handling differs by method: getData and getEstimatedPrice
 * report failures through onFaild, while findPriceRule and getDriverInfo only unsubscribe.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ConfirmTaxiFragmentMod : ConfirmTaxifragmentCon.IModel{
    /**
     * The /findHistoryDriverList result comes back through retrofitUtils and is typed as the
     * generic HttpInEnty<Data>.
     */
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/findHistoryDriverList",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t !=null){
                            onHttpCallBack.onSuccessful(t)
                            // Unsubscribing sits inside the null check, so a null item leaves the
                            // subscription open until onCompleted or onError.
                            unsubscribe()
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // e is nullable here. Kotlin's toString on a null receiver yields the text
                        // "null", so onFaild always receives a string.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

    override fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>) {
        RetrofitUtils.getEstimatedPrice("/getEstimatedPrice",user)
                .subscribe(object : Subscriber<HttpInEnty<JinEeEnt>>(){
                    override fun onNext(t: HttpInEnty<JinEeEnt>?) {
                        if (t !=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Here unsubscribe runs even after a null item, so only the first emission
                        // is considered.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // Unlike getData, this skips a null throwable, so onFaild fires only for a
                        // non-null error.
                        if (e !=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }

    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils.findPriceRule("/findPriceRule",user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        if (t !=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    // A failure ends the subscription without notifying the caller, so a missing
                    // price rule shows up only as the absence of any callback.
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                })
    }

    override fun getDriverInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<HistoryDriverEntry>>) {
        RetrofitUtils.historyDriverEntry("/getDriverInfo",user)
                .subscribe(object : Subscriber<HttpInEnty<HistoryDriverEntry>>(){
                    override fun onNext(t: HttpInEnty<HistoryDriverEntry>?) {
                        if (t !=null){
                            onHttpCallBack.onSuccessful(t)
                            // As in getData, the subscription is released only once a non-null
                            // driver record arrives.
                            unsubscribe()
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                })
    }
}
