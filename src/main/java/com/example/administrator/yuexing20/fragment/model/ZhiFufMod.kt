/*
 * Makes one network request per method by passing a server path and a JSONObject body to a
 * RetrofitUtils factory. It subscribes an anonymous rx Subscriber to the result and forwards the
 * parsed HttpInEnty to the caller's OnHttpCallBack. Nothing is kept between calls, so each call
 * owns its own subscription. Three methods take a zhiFuFragmentTag that chooses between two
 * RetrofitUtils variants for the same path. Replies and errors are handled differently from method
 * to method: some pass the error text to onFaild, and some never report a failure.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.contract.ZhiFufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * Has no fields, so one instance can serve any number of requests at once, each through its own
 * subscriber.
 */
class ZhiFufMod:ZhiFufCon.IModel{
    override fun findShareCarCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCarCostDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        // Ends the subscription after the first response, so this request calls
                        // onSuccessful at most once.
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // e is nullable, and Kotlin's toString on a null receiver returns the text
                        // "null", so onFaild always gets a non-null string.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }

    /**
     * Same flow and response type as findShareCarCostDetails, sent to the update path.
     */
    override fun updateShareCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/updateShareCostDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }

    override fun updateMemberIntegration(user: JSONObject,zhiFuFragmentTag:Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        // Tag 0 uses UpdateMemberIntegrationEnt and tag 1 uses UpdateMemberIntegrationEnt1, both
        // on the same path. Any other value, such as 2, sends nothing, and the callback is never
        // called.
        if(zhiFuFragmentTag==0) {
            RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration", user)
                    .subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>() {
                        override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild(e.toString())
                            unsubscribe()
                        }
                    })
        }
        // This is a separate if, not an else-if, but a tag cannot equal both 0 and 1, so at most
        // one request goes out.
        if(zhiFuFragmentTag==1){
            RetrofitUtils.UpdateMemberIntegrationEnt1("/updateMemberIntegration",user)
                    .subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>() {
                        override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild(e.toString())
                            unsubscribe()
                        }
                    })
        }
    }

    override fun updateCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/updateCarRentalDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>() {
                    // The response is nullable here. A null one is skipped but still ends the
                    // subscription, so the caller hears nothing back.
                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    // Failures stop here and never reach onHttpCallBack, so when the request fails
                    // the caller gets neither onSuccessful nor onFaild.
                    override fun onError(e: Throwable?) {
                    }
                })
    }

    /**
     * Same handling as updateCarRentalDetails: null responses and errors give no callback.
     */
    override fun findCarRentalDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
        RetrofitUtils.zuCheBaseEnt("/findCarRentalDetails",user)
                .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                        if(t!=null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }
                })
    }

    /**
     * The park-cost methods follow the rental pattern, so both a null response and an error pass
     * silently.
     */
    override fun updateParkCostDetailed(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/updateParkCostDetailed",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        if(t!=null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }

                })
    }

    override fun findParkCostDetailedByOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/findParkCostDetailedByOrder",user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        if(t!=null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }

                })
    }

    override fun findCouponCodeList(user: JSONObject, zhiFuFragmentTag: Int,onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        // Tag 1 selects couponListEnt1, and every other value, including 0 and negatives, falls to
        // couponListEnt. Unlike updateMemberIntegration, a request is always made.
        if(zhiFuFragmentTag==1) {
            RetrofitUtils.couponListEnt1("/findCouponCodeList", user)
                    .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>() {
                        override fun onNext(t: HttpInEnty<couponListEnt>?) {
                            if(t!=null) {
                                onHttpCallBack.onSuccessful(t)
                            }
                            unsubscribe()
                        }

                        override fun onCompleted() {
                        }

                        // Errors on both branches are dropped, as in the rental and park calls.
                        override fun onError(e: Throwable?) {
                        }
                    })
        }else{
            RetrofitUtils.couponListEnt("/findCouponCodeList", user)
                    .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>() {
                        override fun onNext(t: HttpInEnty<couponListEnt>?) {
                            if(t!=null) {
                                onHttpCallBack.onSuccessful(t)
                            }
                            unsubscribe()
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                        }
                    })
        }
    }

    override fun paySign(user: JSONObject, zhiFuFragmentTag:Int,onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        // Same tag rule as findCouponCodeList: 1 picks retrofitUtilsString1, and anything else
        // picks retrofitUtilsString.
        if(zhiFuFragmentTag==1) {
            RetrofitUtils.retrofitUtilsString1("/paySign", user)
                    .subscribe(object : Subscriber<HttpInEnty<String>>() {
                        // Unlike the other methods, there is no unsubscribe after onNext, so the
                        // subscription stays open until the source finishes or fails.
                        override fun onNext(t: HttpInEnty<String>) {
                            onHttpCallBack.onSuccessful(t)
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                            // A null error produces no onFaild call, but the subscription is still
                            // ended.
                            if (e != null) {
                                onHttpCallBack.onFaild(e.toString())
                            }
                            unsubscribe()
                        }

                    })
        }else{
            RetrofitUtils.retrofitUtilsString("/paySign", user)
                    .subscribe(object : Subscriber<HttpInEnty<String>>() {
                        override fun onNext(t: HttpInEnty<String>) {
                            onHttpCallBack.onSuccessful(t)
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable?) {
                            if(e!=null){
                                onHttpCallBack.onFaild(e.toString())
                            }
                            unsubscribe()
                        }

                    })
        }
    }

    /**
     * Posts to /wxAppPaySign, whose name differs from the method's, and yields a WeiChatPlayEnt
     * rather than the String returned by paySign.
     */
    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign", user)
                .subscribe(object : Subscriber<HttpInEnty<WeiChatPlayEnt>?>() {
                    override fun onNext(t: HttpInEnty<WeiChatPlayEnt>?) {
                        // Only a non-null response ends the subscription. A null one leaves it
                        // open for later items.
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // There is no null check here, unlike paySign, so a null error reaches
                        // onFaild as the text "null".
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
