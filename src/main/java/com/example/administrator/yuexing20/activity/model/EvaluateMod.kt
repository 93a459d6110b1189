/*
 * Model side of the evaluation contract. Each of its four methods posts the given JSONObject to
 * one server path through a RetrofitUtils helper and subscribes with an anonymous rx Subscriber.
 * That subscriber forwards the parsed HttpInEnty to the OnHttpCallBack and then unsubscribes, so
 * at most one result is reported per call. The two save methods also report errors to onFaild as
 * text. Both find methods only unsubscribe on error, so their callers get no reply in that case.
 * No state is kept between calls.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.EvaluateCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class EvaluateMod : EvaluateCon.IModel{
    /**
     * Fetches evaluation content through the gongXiangBaseEnt helper, whose items carry a
     * GongXiangBaseEnt body.
     */
    override fun findEvaluationContent(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findEvaluationContent",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
                    // The throwable is dropped and neither onSuccessful nor onFaild runs, so a
                    // caller waiting on the callback hears nothing.
                    override fun onError(e: Throwable) {
                        unsubscribe()
                    }

                    // Delivers the response first and only then unsubscribes, so any later items
                    // from the same stream are not forwarded.
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

    /**
     * Goes through retrofitUtils1, while saveEvaluateInfo goes through retrofitUtils. Both yield
     * HttpInEnty<Data>, and the handling below is the same in each.
     */
    override fun saveShareCarEvaluate(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils1("/saveShareCarEvaluate",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    // The failure text is the throwable's toString, which is its class name
                    // followed by its message, if it has one.
                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                })
    }

    /**
     * Same flow as saveShareCarEvaluate, but it uses RetrofitUtils.retrofitUtils and the
     * /saveEvaluateInfo path.
     */
    override fun saveEvaluateInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveEvaluateInfo",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()

                    }

                })
    }

    /**
     * Loads a list of PingJiaEnt. An empty list still reaches onSuccessful, because nothing here
     * checks its size.
     */
    override fun findEvaluationContentList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>) {
        RetrofitUtils.findEvaluationContentList("/findEvaluationContentList",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<List<PingJiaEnt>>>(){
                    // As in findEvaluationContent, an error only ends the subscription and is not
                    // reported.
                    override fun onError(e: Throwable) {
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<List<PingJiaEnt>>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()

                    }

                    override fun onCompleted() {
                    }

                })

    }

}
