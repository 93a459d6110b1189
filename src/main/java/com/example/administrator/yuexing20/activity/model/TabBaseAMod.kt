/*
 * Backs TabBaseACon with one call: saveMemberCar posts the JSONObject to /saveMemberCar through
 * RetrofitUtils.tingCheBaseEnt. It forwards the parsed HttpInEnty<TingCheBaseEnt> to onSuccessful,
 * or the error text to onFaild.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TabBaseAMod : TabBaseACon.IModel {
    override fun saveMemberCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/saveMemberCar",user).subscribe(object :Subscriber<HttpInEnty<TingCheBaseEnt>>(){
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // e is nullable, and Kotlin's toString on null yields "null", so onFaild always
                // receives a string.
                onHttpCallBack.onFaild(e.toString())
            }

            override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                // A null response is dropped, and neither callback method runs for it.
                if (t!=null){onHttpCallBack.onSuccessful(t)}
            }
        })
    }
}
