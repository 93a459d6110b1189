/*
 * Sends member-info updates and head-image uploads through RetrofitUtils and hands each
 * HttpInEnty<Data> reply to the caller's OnHttpCallBack. Both methods unsubscribe after the first
 * reply or error.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.CUTfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber
import java.io.File

class CUTfragmentMod : CUTfragmentCon.IModel {
    override fun updateMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/updateMemberInfo", user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
                this.unsubscribe()
            }

            override fun onCompleted() {

            }

            // Errors only end the subscription and onFaild is never called, so the caller gets no
            // callback when the update fails.
            override fun onError(e: Throwable?) {
                this.unsubscribe()
            }

        })
    }

    /**
     * Sends the user fields and the file together to the /updateUserHead path through
     * RetrofitUtils.updateDriverInfoHead; the reply handling matches updateMemberInfo.
     */
    override fun updateDriverInfoHead(user: JSONObject, file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.updateDriverInfoHead("/updateUserHead", user, file).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
                this.unsubscribe()
            }

            override fun onCompleted() {

            }

            // As in updateMemberInfo, a failed upload produces no callback.
            override fun onError(e: Throwable?) {
                this.unsubscribe()
            }

        })
    }
}
