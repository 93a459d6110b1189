/*
 * Performs password login. getData posts the user JSON to "/passwordLogin", stores a successful
 * response locally through SharedPreferenceUtil, and then hands every non-null response to the
 * callback. Failures reach onFaild as the exception's toString text.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.LogInSetCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Subscriber

class LogInSetlMod : LogInSetCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/passwordLogin", user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null) {
                         // Only code 200 is saved, and the write happens before onSuccessful, so
                         // the callback can already read the stored info. Other codes still reach
                         // onSuccessful, and the caller must check code itself.
                         if (t.code==200){
                             SharedPreferenceUtil.writeInfoSp(t!!)

                         }
                            onHttpCallBack.onSuccessful(t!!)

                        }
                    }

                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

}
