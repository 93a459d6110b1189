/*
 * Fetches the parking order currently under way. findUnderwayParkOrder hands the JSON body and the
 * "/findUnderwayParkOrder" path to RetrofitUtils.tingCheBaseEnt. It relays the outcome to the
 * caller's OnHttpCallBack: a response goes to onSuccessful and an error goes to onFaild as its
 * string.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.TailoredfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TailoredfragmentMod: TailoredfragmentCon.IModel{
    override fun findUnderwayParkOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        // apply with an empty block returns RetrofitUtils itself, so this is a direct call to
        // tingCheBaseEnt.
        RetrofitUtils.apply {  }.tingCheBaseEnt("/findUnderwayParkOrder",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    override fun onCompleted() {

                    }

                    // A null item is dropped. In either case the subscriber unsubscribes after the
                    // first item, so later items never reach the callback.
                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                })
    }
}
