package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GX_YongChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * Each method posts the given JSON to one endpoint and passes a non-null response to
 * onHttpCallBack. The callback is never called on error.
 */
class GX_YongChefMod : GX_YongChefCon.IModel {
    override fun getCaptivity(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // The path string picks the endpoint, and every method here expects the same
        // GongXiangBaseEnt response shape.
        RetrofitUtils.gongXiangBaseEnt("/getCaptivity", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    // Errors only end the subscription, so onHttpCallBack sees neither success nor
                    // failure in that case.
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }
                    // Only the first emitted response reaches the callback, because the subscriber
                    // unsubscribes right after handling it.
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        // A null response is dropped silently, and the subscription still ends.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    override fun onCompleted() {

                    }
                })
    }
    override fun getUnlocking(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>){
        // This follows the same pattern as getCaptivity: one response at most, with errors ending
        // the subscription without a callback.
        RetrofitUtils.gongXiangBaseEnt("/getUnlocking", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    override fun onCompleted() {
                    }
                })

    }
    /**
     * This has the same single-response handling. On a network error onHttpCallBack is not called,
     * so no result reaches the caller.
     */
    override fun affirmReturnCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/affirmReturnCar", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    override fun onCompleted() {
                    }
                })
    }
    /**
     * This has the same single-response handling as the other calls in this class.
     */
    override fun getForRemoteCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getForRemoteCar", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    override fun onCompleted() {
                    }
                })
    }
    /**
     * The callback receives at most one non-null response from this endpoint.
     */
    override fun findMemberCirculationOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findMemberCirculationOrder", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    override fun onCompleted() {
                    }
                })
    }
}
