/*
 * Posts to /updateParkOrderStatus and /getMemberOrderCirculation through
 * RetrofitUtils.tingCheBaseEnt. Both calls decode into HttpInEnty<TingCheBaseEnt> and differ only
 * in their path. A non-null item goes to onSuccessful, and every item, null or not, ends the
 * subscription. In both methods, onError only unsubscribes.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.YueYueOkfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class YueYueOkfMod : YueYueOkfCon.IModel {
    override fun updateParkOrderStatus(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/updateParkOrderStatus", user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        t?.let {
                            onHttpCallBack?.onSuccessful(t)
                        }
                        unsubscribe()
                    }
                })
      }

    override fun getMemberOrderCirculation(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
                // This uses the same RetrofitUtils method and entity as updateParkOrderStatus, so
                // a change to how TingCheBaseEnt is parsed affects both requests.
                RetrofitUtils.tingCheBaseEnt("/getMemberOrderCirculation", user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        t?.let {
                            onHttpCallBack?.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
     }
}
