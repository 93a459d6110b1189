/*
 * Sends complaint requests: one uploads files together with a JSON body, the other saves the
 * complaint data, and each reports through onHttpCallBack once and then unsubscribes.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * Model for complaints. Each method reports success or failure through onHttpCallBack.
 */
class ComplainMod : ComplainInCon.IModel {

    /**
     * filesPath goes to the helper unchanged alongside the JSON; the helper builds the upload, so
     * the paths are not checked here.
     */
    override fun updatecomplainInfoIcon(user: JSONObject, filesPath: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.updatecomplainInfoIcon("/updatecomplainInfoIcon", user,filesPath)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing after the first response means onSuccessful fires at most
                        // once per call.
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        // A null e still gives onFaild the text null rather than throwing.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

    override fun savecomplainInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Goes through the plain retrofitUtils helper, as the cancel-order save does, instead of
        // the file-upload helper above.
        RetrofitUtils.retrofitUtils("/savecomplainInfo", user)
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
