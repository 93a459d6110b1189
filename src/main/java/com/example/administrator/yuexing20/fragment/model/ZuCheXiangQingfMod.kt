/*
 * Loads a rental car's data and its evaluation list, each method posting the caller's JSON to its
 * own path through RetrofitUtils.zuCheBaseEnt. Both parse into the same HttpInEnty<ZuCheBaseEnt>
 * reply type and take the same callback shape. Nothing is stored between calls, so a view may call
 * them in any order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ZuCheXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ZuCheXiangQingfMod : ZuCheXiangQingfCon.IModel {
    /**
     * 评价列表接口
     */
    override fun findcarRentalEvaluateList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findcarRentalEvaluateList",user).subscribe(object: Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
            override fun onCompleted() {

            }

            // Non-null replies go to onSuccessful, and the subscriber unsubscribes after the first
            // item.
            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }

            // Errors only unsubscribe, so a failed evaluation request leaves the callback without
            // any call.
            override fun onError(e: Throwable?) {
                unsubscribe()
            }

        })
    }

    /**
     * 租车信息接口
     */
    override fun findCarRental(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRental",user).subscribe(object: Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
            override fun onCompleted() {

            }

            override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }

            // As with the evaluation list, a failed car request is dropped after unsubscribing,
            // and the callback is not told.
            override fun onError(e: Throwable?) {
                unsubscribe()
            }
        })
    }
}
