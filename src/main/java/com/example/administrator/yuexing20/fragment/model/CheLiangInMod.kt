/*
 * Implements CheLiangfCon.IModel with two one-shot requests: loading a member's car list from
 * /findMemberCarByMemberInfo and deleting a car through /deleteMemberCar. Each call posts the JSON
 * body through a RetrofitUtils helper and subscribes with an RxJava Subscriber. A non-null
 * response goes to OnHttpCallBack.onSuccessful, and the subscriber unsubscribes after the first
 * item or any error. Neither method calls onFaild, so the caller is never told about a failure.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.CheLiangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class CheLiangInMod : CheLiangfCon.IModel {
    /**
     * The response wraps a List<findMemberCarByMemberInfoEnt>. An empty list still makes a
     * non-null response and is passed on like any other.
     */
    override fun findMemberCarByMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>) {//初始化数据
        RetrofitUtils.findMemberCarByMemberInfoEnt("/findMemberCarByMemberInfo",user)
                .subscribe(object :Subscriber<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>(){
                    override fun onNext(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>?) {
                        if (t != null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                })
    }

    override fun deleteMemberCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Goes through the generic retrofitUtils helper, so the result is typed as
        // HttpInEnty<Data> rather than a car-specific entity.
        RetrofitUtils.retrofitUtils("/deleteMemberCar",user)
                .subscribe(object :Subscriber<HttpInEnty<Data>>(){
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t !=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                })
    }

}
