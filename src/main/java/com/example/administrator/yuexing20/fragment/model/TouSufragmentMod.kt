/*
 * Loads the complaint list. findcomplainInfoList sends the JSON body to "/findcomplainInfoList"
 * via RetrofitUtils.findcomplainInfoListEnt. It passes the response or the error text to the
 * caller's OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TouSufragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TouSufragmentMod: TouSufragmentCon.IModel{
    override fun findcomplainInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>) {
        // apply with an empty block returns RetrofitUtils unchanged, so this is a direct call.
        RetrofitUtils.apply {  }.findcomplainInfoListEnt("/findcomplainInfoList",user)
                .subscribe(object : Subscriber<HttpInEnty<findcomplainInfoListEnt>>(){
                    override fun onCompleted() {

                    }

                    // After the first item the subscriber unsubscribes. As a result, at most one
                    // response reaches onSuccessful, and only if it is non-null.
                    override fun onNext(t: HttpInEnty<findcomplainInfoListEnt>?) {
                        if (t!= null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                    // Failures go to onFaild, then the subscription ends.
                    override fun onError(e: Throwable?) {
                        // Without a null check, a null e is sent to onFaild as the text "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
