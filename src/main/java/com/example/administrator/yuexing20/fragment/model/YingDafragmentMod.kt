/*
 * Sends three requests to the server by passing a path and the caller's JSONObject to
 * RetrofitUtils, then subscribing with an RxJava Subscriber. Results come back through the
 * OnHttpCallBack: onSuccessful gets the parsed HttpInEnty, and onFaild gets the error's text. A
 * subscriber unsubscribes once it has handed a result to the callback, so each call gives at most
 * one success reply. The methods share no state and can be called in any order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class YingDafragmentMod : YingDafragmentCon.IModel{
    override fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>) {
        RetrofitUtils.saveAlarmCenter("/saveAlarmCenter", user)
                .subscribe(object : Subscriber<HttpInEnty<SaveAlarmCenterEnt>>() {
                    override fun onCompleted() {
                    }
                    // Any failure is passed to the callback here, so a caller waiting on this
                    // request gets a reply on error.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                    override fun onNext(t: HttpInEnty<SaveAlarmCenterEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing after the first item means the callback runs once, and any
                        // later emission is dropped.
                        unsubscribe()
                    }
                })
    }
    //获取实时价格
    override fun getActualPrice(user: JSONObject, forResponseActivityTag:Int, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        // A tag of 2004 selects /getErrandActualPrice, and any other value, such as 2003 or 0,
        // selects /getActualPrice. Both decode to getActualPriceEnt.
        RetrofitUtils.getActualPrice(if(forResponseActivityTag!=2004) "/getActualPrice" else "/getErrandActualPrice", user)
                .filter { it != null }
                .subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    // The filter above removes null items, so this check always passes here.
                    override fun onNext(t: HttpInEnty<getActualPriceEnt>?) {
                        if(t!=null){
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }
                    }
                })
    }

    //周围搜索车辆
    override fun aroundSearchCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AroundSearchCar>>) {
        RetrofitUtils.aroundSearchCar("/aroundSearchCar",user)
                .subscribe(object : Subscriber<HttpInEnty<AroundSearchCar>>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // A null Throwable skips onFaild, but the subscription is still released
                        // below.
                        e?.let {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<AroundSearchCar>?) {
                        // A null item neither reaches the callback nor unsubscribes, so a later
                        // non-null item can still reach onSuccessful.
                        t?.let {
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }
                    }
                })

    }
}
