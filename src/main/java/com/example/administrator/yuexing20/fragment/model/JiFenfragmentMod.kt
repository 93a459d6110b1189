/*
 * Fetches the member's points detail list for the JiFenfragmentCon contract through
 * RetrofitUtils.memberIntegrationDetailListEnt. It hands each emitted item straight to
 * onSuccessful. No null check or unsubscribe step is used here.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.JiFenfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class JiFenfragmentMod : JiFenfragmentCon.IModel {
    override fun findMemberIntegrationDetailList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>) {
        RetrofitUtils.memberIntegrationDetailListEnt("/findMemberIntegrationDetailList", user)
                .subscribe(object : Subscriber<HttpInEnty<memberIntegrationDetailListEnt>>() {
                    override fun onCompleted() {
                    }
                    // The parameter type is non-null, so Kotlin checks it on entry and a null item
                    // throws instead of reaching onSuccessful.
                    override fun onNext(t: HttpInEnty<memberIntegrationDetailListEnt>) {
                        // Without an unsubscribe call, every item the Observable emits is passed
                        // on, not just the first.
                        onHttpCallBack.onSuccessful(t)
                    }
                    // Errors are neither reported to the callback nor followed by an explicit
                    // unsubscribe.
                    override fun onError(e: Throwable?) {
                    }
                })
    }
}
