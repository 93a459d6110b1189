/*
 * Submits a rental order by posting the caller's JSON to /saveCarRentalOrder through
 * RetrofitUtils.zuCheBaseEnt and reporting either the parsed reply or the error to the callback.
 * Unlike the other rental models here, errors reach onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZucheDingDanfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ZuCheDingDanfMod : ZucheDingDanfCon.IModel {
    /**
     * 网约车
     * 提交订单接口
     */
    override fun saveCarRentalOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/saveCarRentalOrder",user).subscribe(object: Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
            override fun onCompleted() {

            }

            // Only a non-null reply reaches onSuccessful, and the subscriber unsubscribes after
            // the first item either way.
            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }

            // The error's toString text, usually the exception class and message, goes to onFaild
            // before unsubscribing. A null Throwable gives the text "null".
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })

    }
}
