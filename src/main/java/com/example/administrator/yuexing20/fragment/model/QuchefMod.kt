/*
 * Requests the car rental and area list by handing the caller's JSONObject and the
 * "/findCarRentalAndAreaList" path to RetrofitUtils.zuCheBaseEnt, then passes the first non-null
 * reply to onSuccessful.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.QuChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class QuchefMod: QuChefCon.IModel {
    override fun findCarRentalAndAreaList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRentalAndAreaList",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                    override fun onCompleted() {}

                    override fun onError(e: Throwable?) {unsubscribe()}

                    // A null reply is skipped but still ends the subscription, so at most one
                    // onSuccessful call follows each request.
                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }
}
