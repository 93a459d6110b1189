/*
 * Sends two requests that share the HttpInEnty<Data> response type: getCode posts its JSON to
 * "/getCode", and getData posts to "/verificationCode". Both go through
 * RetrofitUtils.retrofitUtils. Each call builds its own Subscriber and the class keeps no state,
 * so nothing here fixes the order of the two calls.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XiaoXifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XiaoXifragmentMod: XiaoXifragmentCon.IModel{
    override fun getCode(getCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.apply {  }.retrofitUtils("/getCode",getCode)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {

                    }

                    // There is no unsubscribe here, so every non-null item is forwarded to
                    // onSuccessful.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                    }
                    override fun onError(e: Throwable?) {
                        // A null error is not reported, yet the subscription is still ended.
                        if(e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }

    override fun getData(verificationCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.apply {  }.retrofitUtils("/verificationCode",verificationCode)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                    }
                    override fun onError(e: Throwable?) {
                        // Here e is not null-checked and the subscriber does not unsubscribe. A
                        // null e arrives at onFaild as the text "null".
                        onHttpCallBack.onFaild(e.toString())
                    }

                })
    }

}
