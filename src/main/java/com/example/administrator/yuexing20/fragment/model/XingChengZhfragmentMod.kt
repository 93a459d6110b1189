/*
 * Serves the trip screen's model contract by posting each JSONObject request to a fixed server
 * path through RetrofitUtils and relaying the reply. Every method with a body subscribes an RxJava
 * 1 Subscriber. Its onNext hands the HttpInEnty to onSuccessful, and its onError hands the
 * Throwable's text to onFaild. Most subscribers unsubscribe right after their first item or error,
 * so the callback hears of one reply at most, and onCompleted is always empty. No state is kept
 * between calls, so the methods can run in any order; the callback thread is whatever thread the
 * RetrofitUtils observables emit on.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class XingChengZhfragmentMod : XingChengZhfragmentCon.IModel {
    /**
     * Posts to /saveCostDetails but parses the reply with the same FindCostDetailsEnt type that
     * findCostDetails uses.
     */
    override fun saveCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>) {
        RetrofitUtils
                .findCostDetails("/saveCostDetails", user)
                .subscribe(object : Subscriber<HttpInEnty<FindCostDetailsEnt>>() {
                    override fun onNext(t: HttpInEnty<FindCostDetailsEnt>?) {
                        // A null item is skipped, yet unsubscribe still runs, so for that request
                        // neither onSuccessful nor onFaild is called.
                        if (t != null) onHttpCallBack.onSuccessful(t)
                        // Unsubscribing after the first item means any later items are not
                        // delivered, and neither is onCompleted.
                        unsubscribe()
                    }

                    // Errors are passed to the callback through onFaild.
                    override fun onError(e: Throwable?) {
                        // e is nullable; Kotlin's toString on a null Throwable yields the text
                        // "null" instead of throwing.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    // Success is signalled only through onNext, so completion needs no callback of
                    // its own.
                    override fun onCompleted() {
                    }

                })
    }

    override fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findCouponCodeList", user)
                .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>() {
                    override fun onNext(t: HttpInEnty<couponListEnt>?) {
                        if (t != null) onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

    override fun findCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>) {
        RetrofitUtils.findCostDetails("/findCostDetails", user)
                .subscribe(object : Subscriber<HttpInEnty<FindCostDetailsEnt>>() {
                    // Unlike saveCostDetails, t is declared non-null here, so a null item fails
                    // Kotlin's parameter check instead of being skipped.
                    override fun onNext(t: HttpInEnty<FindCostDetailsEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    // Reports the failure to the callback, then unsubscribes.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

    override fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<Int>) {
    }

    override fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>) {
        RetrofitUtils.saveAlarmCenter("/saveAlarmCenter", user)
                .subscribe(object : Subscriber<HttpInEnty<SaveAlarmCenterEnt>>() {
                    override fun onNext(t: HttpInEnty<SaveAlarmCenterEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        // Here a null Throwable reaches no callback at all, while the other
                        // methods would pass the text "null" to onFaild.
                        if (e != null) onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign", user)
                .subscribe(object : Subscriber<HttpInEnty<WeiChatPlayEnt>>() {
                    // unsubscribe sits inside the null check, so a null item keeps the
                    // subscription open for a later item or an error.
                    override fun onNext(t: HttpInEnty<WeiChatPlayEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })

    }

    /**
     * For example, tag 2003 posts to /getActualPrice; only exactly 2004 picks
     * /getErrandActualPrice.
     */
    override fun getActualPrice(user: JSONObject, forResponseActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        // let returns the observable from whichever branch runs, so both paths share the one
        // filter and subscriber below.
        RetrofitUtils.let {
            // tag 2004 marks an errand order, which has its own price endpoint
            if (forResponseActivityTag != 2004) {
                it.getActualPrice("/getActualPrice", user)
            } else {
                it.getActualPrice("/getErrandActualPrice", user)
            }
        } .filter { it != null }
                .subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>() {
                    // Null items are dropped by the filter before they get here, so a null reply
                    // ends only in the empty onCompleted.
                    override fun onNext(t: HttpInEnty<getActualPriceEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    // Failures are passed to the callback through onFaild.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

    override fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        // The reply body is typed as a plain String inside HttpInEnty.
        RetrofitUtils.retrofitUtilsString("/paySign", user)
                .subscribe(object : Subscriber<HttpInEnty<String>>() {
                    override fun onNext(t: HttpInEnty<String>) {
                        // There is no unsubscribe here, so every item emitted before completion or
                        // error reaches onSuccessful.
                        onHttpCallBack.onSuccessful(t)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        if (e != null) onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }

    override fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration", user)
                .subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>() {
                    override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                        onHttpCallBack.onSuccessful(t)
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
