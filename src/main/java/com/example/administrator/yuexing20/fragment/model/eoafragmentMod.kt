/*
 * Looks up an order's signature history by posting the caller's JSON to /findVerifyOrder through
 * RetrofitUtils.retrofitUtilsString. The reply carries a String payload inside HttpInEnty.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.eoafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * eoa系统
 */
class eoafragmentMod : eoafragmentCon.IModel {
    /**
     * 根据订单号查询签字历史
     */

    override fun findVerifyOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/findVerifyOrder",user).subscribe(object: Subscriber<HttpInEnty<String>>(){
            // Errors go to onFaild as the throwable's toString text, or "null" if it is absent,
            // before unsubscribing.
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

            override fun onCompleted() {
            }

            // A null reply is dropped, and one item ends the subscription.
            override fun onNext(t: HttpInEnty<String>?) {
                if(t!=null){
                    onHttpCallBack.onSuccessful(t)
                }

                unsubscribe()
            }

        })
    }

}
