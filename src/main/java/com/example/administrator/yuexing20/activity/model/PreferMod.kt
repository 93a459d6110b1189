package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PreferInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class PreferMod : PreferInCon.IModel {
    /**
     * Posts the body to /updateMemberInfo; a successful emission or a failure reaches the callback.
     */
    override fun updateMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/updateMemberInfo",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onCompleted() {
            }

            // Failures are reported through onFaild, then the subscription is released.
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e?.message ?: e.toString())
                unsubscribe()
            }

            // The parameter is non-null, so a null emission fails before the callback is reached.
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }
        })
    }
}
