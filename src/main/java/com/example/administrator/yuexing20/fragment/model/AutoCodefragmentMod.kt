/*
 * Sends login-by-code, code-request and verification-code requests through RetrofitUtils and
 * passes each parsed HttpInEnty<Data> reply to the caller's OnHttpCallBack. Each method subscribes
 * to the observable that RetrofitUtils returns, forwards replies to onSuccessful and errors to
 * onFaild, and leaves onCompleted empty. Only codeLogin touches shared preferences.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.AutoCodefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Subscriber

class AutoCodefragmentMod : AutoCodefragmentCon.IModel {
    override fun codeLogin(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/codeLogin", user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                // A null reply is dropped, so no callback fires for it.
                if (t != null) {
                    // Only a reply with code 200 is written to shared preferences, and the write
                    // happens before onSuccessful; replies with other codes still reach
                    // onSuccessful, so the caller must check t.code itself.
                    if (t.code == 200) {//获取账号信息 写入sp
                        SharedPreferenceUtil.writeInfoSp(t)
                    }
                    onHttpCallBack.onSuccessful(t)
                }
            }

            override fun onCompleted() {

            }

            // Errors are reported to onHttpCallBack as a failure, so the caller learns the
            // login did not succeed.
            override fun onError(e: Throwable?) {
                // When e is null, e.toString() yields the string "null", so onFaild is still
                // called.
                onHttpCallBack.onFaild(e.toString())
            }

        })
    }

    override fun getCode(getCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getCode", getCode).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribes after the first reply so that no later emission reaches the
                // callback.
                this.unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // Unlike codeLogin and getData, a null error produces no callback at all.
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                this.unsubscribe()
            }

        })
    }

    override fun getData(verificationCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/verificationCode", verificationCode).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                // Unlike codeLogin, nothing is written to shared preferences here, whatever the
                // reply code.
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
            }

        })
    }

}
