/*
 * Sends the given JSON body to the /findParkById path through RetrofitUtils and hands the parsed
 * HttpInEnty<TingCheBaseEnt> to the caller's OnHttpCallBack. Only success is reported. An error
 * ends the subscription without any callback, so a caller waiting on onFaild hears nothing.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.CheCXQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class CheCXQingfMod : CheCXQingfCon.IModel{

    override fun findParkById(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/findParkById",user).subscribe (object :Subscriber<HttpInEnty<TingCheBaseEnt>>(){
            override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                if (t !=null){
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribes whether or not t was null, so only the first emitted item is ever
                // examined.
                unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                unsubscribe()
            }

        })
    }

}
