package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.SetLPfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Subscriber

class SetLPfragmentMod: SetLPfragmentCon.IModel {
    /**
     * Posts to /setPassword and stores the reply through SharedPreferenceUtil once it arrives.
     */
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/setPassword",user)
                .subscribe(object: Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {}

                    // The exception's text goes to onFaild; a null Throwable only ends the
                    // subscription.
                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    // The caller is notified before writeInfoSp runs, so it cannot rely on the
                    // stored data yet. A null reply neither notifies nor stores; a refusal is not
                    // stored either, so it leaves the member logged out.
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                            if (t.code == 200) SharedPreferenceUtil.writeInfoSp(t)
                        }
                    }
                })
    }
}
