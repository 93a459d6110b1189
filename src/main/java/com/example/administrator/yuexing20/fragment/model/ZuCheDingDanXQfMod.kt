/*
 * Fetches a rental order's details by posting the caller's JSON to the /findCarRentalOrder path
 * through RetrofitUtils.zuCheBaseEnt and passing the parsed reply to the callback. The subscriber
 * ends itself after the first reply or error.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZuCheDingDanXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ZuCheDingDanXQfMod : ZuCheDingDanXQfCon.IModel {
    /**
     * 网约车
     * 租车订单信息接口
     */
    override fun findCarRentalOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRentalOrder",user).subscribe(object: Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
            override fun onCompleted() {

            }

            // A null reply is skipped, so the callback hears nothing, but the subscriber still
            // unsubscribes after this one item.
            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }

            // A failure only unsubscribes: onFaild is not called, so the caller gets no signal.
            override fun onError(e: Throwable?) {
                unsubscribe()
            }

        })
    }
}
