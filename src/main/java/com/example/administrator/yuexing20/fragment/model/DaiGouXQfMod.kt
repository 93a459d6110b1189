/*
 * Implements DaiGouXQfCon.IModel for errands: it submits an errand order to /addErrandsOrder and
 * loads frequently used addresses from /findFrequentlyAddress. Both requests filter out null
 * emissions before the Subscriber sees them. Because of that filter, onNext can take a non-null
 * HttpInEnty and pass it straight to onSuccessful. The subscriber unsubscribes after the first
 * delivered item, so each call produces at most one success callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.DaiGouXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class DaiGouXQfMod : DaiGouXQfCon.IModel {

    /**提交跑腿订单*/
    override fun addErrandsOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>>) {
            // The filter drops null responses, so a null body produces no callback at all.
            RetrofitUtils.addErrandsOrderEnt("/addErrandsOrder",user)
                    .filter {it !=null}
                    .subscribe(object : Subscriber<HttpInEnty<AddErrandsOrderEnt>>(){
                        override fun onNext(t: HttpInEnty<AddErrandsOrderEnt>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                            // Order submission reports failures to the caller. The address lookup
                            // below does not.
                            if (e !=null)  onHttpCallBack.onFaild(e.toString())
                            unsubscribe()
                        }

                    })
    }

    /**查找常用地址**/
    override fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {
        RetrofitUtils.paoTuiBaseEnt("/findFrequentlyAddress",user)
                .filter { it != null }
                .subscribe(object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>(){
                    override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // An address lookup failure is swallowed: the subscription ends, and the
                        // caller gets neither onSuccessful nor onFaild.
                        unsubscribe()
                    }

                })
    }


}
