/*
 * Each method passes a path and the caller's JSON to RetrofitUtils.gongXiangBaseEnt and subscribes
 * with its own anonymous rx Subscriber. That subscriber turns the returned Observable into a
 * single callback. The class keeps no fields, so calls share no state and may come in any order.
 * Each call opens and ends its own subscription, and overlapping calls each get their own reply.
 */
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
 * onHttpCallBack. A failed request reaches onFaild, except for the order-state poll, which the
 * next poll retries.
 */
class GX_YongChefMod : GX_YongChefCon.IModel {
    /**
     * The path string picks the endpoint and the request object is passed to RetrofitUtils as
     * given; the other four methods repeat these steps with their own paths.
     */
    override fun getCaptivity(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getCaptivity", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        // Only the failure text reaches the caller, not the Throwable itself;
                        // because e is nullable, Kotlin's toString here also accepts a null error.
                        onHttpCallBack.onFaild(e.toString())
                        // Dropping the subscription after the error leaves this anonymous
                        // Subscriber with no further work.
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                        // Items from the Java-typed Observable arrive as nullable, so a null item
                        // is skipped and onSuccessful only ever gets a real object; in that case
                        // the caller gets no callback at all.
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing after the first item caps delivery at one onSuccessful per
                        // call, so a stream that emitted twice would still report once.
                        unsubscribe()
                    }
                    // Nothing is left to do on completion because the single result was already
                    // handed over in onNext.
                    override fun onCompleted() {

                    }
                })
    }
    override fun getUnlocking(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>){
        // This follows the same pattern as getCaptivity: one response at most, or one failure.
        RetrofitUtils.gongXiangBaseEnt("/getUnlocking", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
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
     * This has the same single-response handling. A network error reaches onFaild.
     */
    override fun affirmReturnCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/affirmReturnCar", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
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
     * This uses the same request-and-relay steps as getCaptivity, against the getForRemoteCar
     * path.
     */
    override fun getForRemoteCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getForRemoteCar", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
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
     * Unlike the four methods above, an error here calls nothing on onHttpCallBack, so the caller
     * only ever hears of a successful reply.
     */
    override fun findMemberCirculationOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findMemberCirculationOrder", user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    override fun onError(e: Throwable?) {
                        // The only reaction to a failure is ending the subscription.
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
