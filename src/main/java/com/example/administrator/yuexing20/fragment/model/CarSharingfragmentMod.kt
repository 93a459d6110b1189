/*
 * Requests a member's underway order through RetrofitUtils.gongXiangBaseEnt and passes a non-null
 * HttpInEnty<GongXiangBaseEnt> reply to the caller's OnHttpCallBack. The subscription is dropped
 * after the first reply or error.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class CarSharingfragmentMod : CarSharingfragmentCon.IModel {
    override fun findMemberUnderwayOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findMemberUnderwayOrder",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                // A null reply is skipped, but the subscription still ends on the next line.
                if (t!=null)onHttpCallBack.onSuccessful(t)
                this.unsubscribe()
            }

            override fun onCompleted() {
            }

            // An error only unsubscribes and onFaild is not called, so the caller hears nothing
            // when the request fails.
            override fun onError(e: Throwable?) {
                this.unsubscribe()
            }

        })
    }
}
