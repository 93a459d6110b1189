/*
 * Fetches coupon lists by passing a path and the caller's JSONObject to RetrofitUtils and
 * subscribing with an RxJava Subscriber. All three methods decode into HttpInEnty<couponListEnt>
 * and pass a non-null item to onSuccessful. The method names do not match the paths.
 * findMemberCouponList and findCouponCodeList both post to /findCouponCodeList, through
 * couponListEnt1 and couponListEnt respectively, while youHuiJuan posts to /findMemberCouponList.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YouHuiJuanfContract
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class YouHuiJuanfModel : YouHuiJuanfContract.Model{
    override fun findMemberCouponList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt1("/findCouponCodeList", user)
                .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {

                    }

                    override fun onNext(t: HttpInEnty<couponListEnt>?) {
                        // A null item skips the callback but still unsubscribes, so the first
                        // emission ends the request either way.
                        t?.let {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }


    override fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
                RetrofitUtils.couponListEnt("/findCouponCodeList", user)
                .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {

                    }

                    override fun onNext(t: HttpInEnty<couponListEnt>?) {
                        // The same rule applies as in findMemberCouponList: the first item, null
                        // or not, ends the subscription.
                        t?.let {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }


    override fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
                RetrofitUtils.couponListEnt("/findMemberCouponList", user)
                .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                    // The parameter here is non-null, so the result goes straight to the callback
                    // with no null check.
                    override fun onNext(t: HttpInEnty<couponListEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                })
    }

}
