/*
 * Posts the contact data from the JSONObject to /saveEmergencyContact through
 * retrofitUtilsFindCallContactEnt. It returns the FindCallContactEnt response, or the error text,
 * through the OnHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.LinkmanInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class LinkmanMod : LinkmanInCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCallContactEnt>>) {
        RetrofitUtils.retrofitUtilsFindCallContactEnt("/saveEmergencyContact",user)
                .subscribe(object : Subscriber<HttpInEnty<FindCallContactEnt>>(){
                    // A null throwable skips onFaild, and in either case the subscription is
                    // ended.
                    override fun onError(e: Throwable?) {
                        e?.let { onHttpCallBack.onFaild(it.toString())    }
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                    // Success does not unsubscribe, so every non-null item the stream emits
                    // reaches onSuccessful.
                    override fun onNext(t: HttpInEnty<FindCallContactEnt>?) {
                        t?.let { onHttpCallBack.onSuccessful(t)  }
                    }

                })

    }

}
