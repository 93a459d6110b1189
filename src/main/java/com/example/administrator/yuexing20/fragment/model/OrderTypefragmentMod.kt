/*
 * Loads order lists and single order records for the order screens. Each method posts the given
 * JSON through a RetrofitUtils helper matched to the response shape and subscribes once. Non-null
 * responses go to onSuccessful, and errors go to onFaild with a null message turned into an empty
 * string. findMemberOrderList uses the index i to pick both the path and the helper. Null
 * responses are dropped without any callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class OrderTypefragmentMod : OrderTypefragmentCon.IModel {





    /**
     * Queries "/findCarRentalOrderList". Unlike getErrandRecover, it does not unsubscribe after a
     * response, so every emission is delivered.
     */
    override fun findCarRentalOrderList(jsonObject: JSONObject, i: Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>) {

        RetrofitUtils.findCarRentalOrderList("/findCarRentalOrderList",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<FindMemberOrderListEnt>>(){
                    override fun onCompleted() {

                    }

                    // Errors are passed to the callback's onFaild.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e?.message ?: "")
                    }
                    override fun onNext(t: HttpInEnty<FindMemberOrderListEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)

                        }
                    }

                })
    }
    override fun getErrandRecover( jsonObject: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>) {
        // Uses the findMemberOrderEnt helper, which yields HttpInEnty<FindMemberOrderListEnt>, a
        // single entity, rather than the list form used by findMemberOrderList.
        RetrofitUtils.findMemberOrderEnt("/getErrandRecover",jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<FindMemberOrderListEnt>>() {
                    override fun onCompleted() {
                    }
                    override fun onNext(t: HttpInEnty<FindMemberOrderListEnt>?) {

                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)


                        }
                        // Unsubscribes after the first emission even when it is null, so at most
                        // one response ever reaches the callback.
                        unsubscribe()

                    }

                    // Failure calls onFaild and ends the subscription.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e?.message ?: "")
                        unsubscribe()
                    }
                })
    }

    override fun findMemberOrderList( jsonObject: JSONObject,i:Int,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>) {

        // Index 4 is sent to "/findShareCarOrderUncompletedList" through findMemberOrderList1;
        // every other index goes through findMemberOrderList.
        if (i==4) {
            RetrofitUtils.findMemberOrderList1("/findShareCarOrderUncompletedList", jsonObject)
                    .subscribe(object : Subscriber<HttpInEnty<List<FindMemberOrderListEnt>>>() {
                        override fun onCompleted() {

                        }

                        // In every branch errors are passed to the callback's onFaild.
                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild(e?.message ?: "")
                        }
                        // Neither branch unsubscribes, so each response the observable emits is
                        // forwarded to the callback.
                        override fun onNext(t: HttpInEnty<List<FindMemberOrderListEnt>>?) {
                            if (t!=null){
                                onHttpCallBack.onSuccessful(t)

                            }
                        }

                    })
        }else {
            // Index 0 maps to "/findErrandOrderList". Any other index, for example 2 or a negative
            // value, maps to "/findMemberOrderList".
            RetrofitUtils.findMemberOrderList(if (i==0){"/findErrandOrderList"}else {"/findMemberOrderList"}, jsonObject)
                    .subscribe(object : Subscriber<HttpInEnty<List<FindMemberOrderListEnt>>>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            onHttpCallBack.onFaild(e?.message ?: "")
                        }
                        override fun onNext(t: HttpInEnty<List<FindMemberOrderListEnt>>?) {

                            if (t!=null){
                                onHttpCallBack.onSuccessful(t)

                            }
                        }

                    });
        }
    }
}
