/*
 * Asks for version data by handing the caller's JSONObject and the "/getVersions" path to
 * RetrofitUtils.retrofitUtils, and forwards each reply it receives to onSuccessful.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.SheZhifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class SheZhifragmentMod: SheZhifragmentCon.IModel {
    override fun getVersions(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getVersions",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {}

                    override fun onError(e: Throwable?) {}

                    // Unlike the other models, this subscriber never unsubscribes itself, so every
                    // emitted reply reaches onSuccessful.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        onHttpCallBack.onSuccessful(t!!)
                    }

                })
    }
}
