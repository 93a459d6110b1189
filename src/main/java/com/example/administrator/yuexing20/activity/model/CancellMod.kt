/*
 * Sends the cancellation screen's requests for reason lists, cancel counts and cancel records,
 * each posting a JSONObject to one fixed path through a RetrofitUtils helper. Every method
 * subscribes at once and hands each response it receives to onHttpCallBack.onSuccessful. The two
 * reason-list methods ignore errors and stay subscribed, while the save and count methods
 * unsubscribe after their first result or error. No state is kept between calls, so they can be
 * made in any order.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * Model for the cancellation screen. Each method sends one request through RetrofitUtils and
 * passes the response to onHttpCallBack.onSuccessful; a failed save or count reaches onFaild.
 */
class CancellMod : CancellInCon.IModel {
    /**
     * Posts to the same path as findCancelReasonList but through a different helper, so the body
     * is read as a GongXiangBaseEnt wrapper rather than a list of reasons.
     */
    override fun findCancelReasonList1(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.findCancelReasonLis1("/findCancelReasonList", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt >>(){
                    // This subscriber never unsubscribes, so every item the source emits is passed
                    // on to onSuccessful.
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt >) {
                        onHttpCallBack.onSuccessful(t)
                    }

                    override fun onCompleted() {
                    }

                    // Errors are dropped here: a failed request reaches neither onSuccessful nor
                    // onFaild, so the caller gets no callback.
                    override fun onError(e: Throwable?) {
                    }
                })
    }


    override fun findCancelReasonList(jsonObject: JSONObject, cancellationActivityTag: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>) {
        // With a tag of 5600 nothing is sent and the callback is never called; any other tag, such
        // as 0, sends the request.
        if (cancellationActivityTag!=5600) {
            RetrofitUtils.findCancelReasonList("/findCancelReasonList", jsonObject)
                    .subscribe(object : Subscriber<HttpInEnty<List<FindCancellReasonList>>>() {
                        override fun onNext(t: HttpInEnty<List<FindCancellReasonList>>) {
                            onHttpCallBack.onSuccessful(t)
                        }

                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {

                        }
                    })
        }
    }

    override fun saveShareCarCancelInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils1("/saveShareCarCancelInfo", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing after the first item keeps onSuccessful to a single call
                        // even if the source emits again.
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        // e is nullable; Kotlin's toString on a null reference yields the text
                        // null, so onFaild always gets a string.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

    /**
     * Same one-shot pattern as saveShareCarCancelInfo: one onSuccessful on success, one onFaild
     * on error.
     */
    override fun findShareCarCancelCount(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils1("/findShareCarCancelCount", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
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

    /**
     * One-shot request. onSuccessful is called at most once, and an error reaches onFaild.
     */
    override fun saveCancelOrderInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Unlike the two share-car calls, which use retrofitUtils1, this one goes through
        // retrofitUtils.
        RetrofitUtils.retrofitUtils("/saveCancelOrderInfo", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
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
}
