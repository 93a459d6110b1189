/*
 * Saves a member's car by posting the JSONObject to /saveMemberCar through
 * RetrofitUtils.tingCheBaseEnt. It then relays the TingCheBaseEnt response or the error text to
 * the OnHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.GongXiangACon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class GongXiangAMod : GongXiangACon.IModel{

    override fun saveMemberCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/saveMemberCar",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    // Non-null items go to onSuccessful. Nothing here unsubscribes, so each
                    // further item the stream emits would also be delivered.
                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        t?.let { onHttpCallBack.onSuccessful(t) }
                    }

                    // Kotlin's toString on a nullable throwable gives the text null when e is
                    // null, so onFaild is still called in that case.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                    }

                })
    }

}
