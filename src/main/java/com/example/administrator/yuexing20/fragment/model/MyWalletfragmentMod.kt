/*
 * Backs the wallet screen with three requests. findMemberIntegration and youHuiJuan each post the
 * user JSON to a fixed path through a different RetrofitUtils helper. They pass responses to
 * onSuccessful and errors to onFaild, sending a null error message as an empty string. yanJin
 * instead starts a new thread running MyWalletfragmentModYanJin1 with only the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.MyWalletfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class MyWalletfragmentMod : MyWalletfragmentCon.IModel{
    override fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
             RetrofitUtils.retrofitUtils("/findMemberIntegration",user)
                     .subscribe(object :Subscriber<HttpInEnty<Data>>(){
                         override fun onCompleted() {

                         }

                         // Errors are passed on to the callback as a failed points request.
                         override fun onError(e: Throwable?) {
                             onHttpCallBack.onFaild(e?.message ?: "")
                         }


                         override fun onNext(t: HttpInEnty<Data>) {
                             onHttpCallBack.onSuccessful(t)
                         }
                     })
    }

    override fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findMemberCouponList",user)
                .subscribe(object : Subscriber<HttpInEnty<couponListEnt>>() {
                    override fun onCompleted() {

                    }

                    // The subscription ends after the first response, so any later emission from
                    // couponListEnt is not delivered.
                    override fun onNext(t: HttpInEnty<couponListEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    // Coupon errors end the subscription and are reported through onFaild.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e?.message ?: "")
                        unsubscribe()
                    }
                })
    }

    override fun yanJin(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>) {
        // The method returns as soon as the thread starts. Results reach the callback only through
        // what MyWalletfragmentModYanJin1 does, and the user JSON is not handed to it.
        Thread(MyWalletfragmentModYanJin1(onHttpCallBack)).start()


    }
}
