/*
 * Fetches the details of one complaint. findcomplainInfoDetails posts the JSON body to
 * "/findcomplainInfoDetails" through RetrofitUtils. It relays the response or the error text to
 * the caller's OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TouSuJMfragmentMod: TouSuJMfragmentCon.IModel{
    override fun findcomplainInfoDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>) {
        RetrofitUtils.apply {  }.findcomplainInfoDetails("/findcomplainInfoDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<FindcomplainInfoDetailEnt>>(){
                    override fun onCompleted() {

                    }

                    // Only the first item is used. A non-null item goes to onSuccessful and a null
                    // one is dropped. The subscriber then unsubscribes, so later items are
                    // ignored.
                    override fun onNext(t: HttpInEnty<FindcomplainInfoDetailEnt>?) {
                        if (t!= null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    // Errors go to onFaild, then the subscription ends.
                    override fun onError(e: Throwable?) {
                        // e is nullable here, so a null error reaches onFaild as the text "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
