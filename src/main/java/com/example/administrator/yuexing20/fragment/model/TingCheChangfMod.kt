/*
 * Loads the list of parking lots. findParkList sends the JSON body to "/findParkList" through
 * RetrofitUtils.tingCheEnt. It relays a list-typed response to onSuccessful, or an error's string
 * to onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.TingCheChangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TingCheChangfMod: TingCheChangfCon.IModel{
    override fun findParkList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>) {
        RetrofitUtils.apply {  }.tingCheEnt("/findParkList",user)
                .subscribe(object : Subscriber<HttpInEnty<List<TingCheBaseEnt>>>(){
                    override fun onCompleted() {

                    }

                    // This subscriber never calls unsubscribe, so every non-null item the source
                    // emits reaches onSuccessful, not just the first.
                    override fun onNext(t: HttpInEnty<List<TingCheBaseEnt>>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                    }
                    override fun onError(e: Throwable?) {
                        // A null error is dropped without notifying the callback.
                        if (e != null) {
                            onHttpCallBack.onFaild(e.toString())
                        }
                    }

                })
    }
}
