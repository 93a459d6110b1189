/*
 * Posts to /saveParkOrder, /findParkArea and /findParkingSpace by handing the path and the
 * caller's JSONObject to RetrofitUtils and subscribing with an RxJava Subscriber. saveParkOrder
 * decodes a single TingCheBaseEnt, and the two find calls decode lists of TingCheBaseEnt and
 * TingCheBaseEnt2. Every onNext unsubscribes after its first item, whether or not that item is
 * null, so each call ends after one emission. saveParkOrder and findParkingSpace log errors under
 * the tag "onError", and the two find calls pass errors to onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import android.util.Log

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.fragment.contract.YuDingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

class YuDingfMod : YuDingfCon.IModel {
    override fun saveParkOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
                 RetrofitUtils.tingCheBaseEnt("/saveParkOrder", user)
                .subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // e.toString() on a nullable Throwable yields "null" rather than throwing,
                        // so this logs even when e is null.
                        Log.i("onError",e.toString())
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                        t?.let {
                            onHttpCallBack?.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }
    override fun findParkArea(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>) {
                RetrofitUtils.tingCheEnt("/findParkArea", user)
                .subscribe(object : Subscriber<HttpInEnty<List<TingCheBaseEnt>>>(){

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // A null Throwable skips onFaild, and unsubscribing still runs after it.
                        e?.let {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<List<TingCheBaseEnt>>?) {
                        t?.let {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }

     override fun findParkingSpace(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt2>>>) {
                 // This call differs from findParkArea in its path, its RetrofitUtils method and
                 // its decoded element type, TingCheBaseEnt2.
                 RetrofitUtils.tingCheEnt2("/findParkingSpace", user)
                .subscribe(object : Subscriber<HttpInEnty<List<TingCheBaseEnt2>>>(){

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // The error is logged before it is forwarded, so it shows up in the log
                        // even if the callback throws.
                        Log.i("onError",e.toString())
                        e?.let {
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<List<TingCheBaseEnt2>>?) {
                        t?.let {
                            onHttpCallBack.onSuccessful(t)
                        }
                        unsubscribe()
                    }

                })
    }
}
