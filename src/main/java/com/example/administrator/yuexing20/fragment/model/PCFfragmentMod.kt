/*
 * Saves and reads a preference record. saveFerence posts to "/saveFerence" and findFerence to
 * "/findFerence", both through RetrofitUtils.retrofitUtils with identical handling. The first
 * non-null response goes to onSuccessful and ends the subscription. An error goes to onFaild and
 * also ends it.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.PCFfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class PCFfragmentMod : PCFfragmentCon.IModel{
    override fun saveFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveFerence",user)
                .subscribe(object :Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<Data>?) {
                        // A null response calls nothing and does not unsubscribe, so a later
                        // non-null response would still be delivered.
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t!!)
                            unsubscribe()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // Calling e.toString() on a nullable Throwable uses Kotlin's
                        // Any?.toString, so a null error is reported as the text "null" rather
                        // than being skipped as in the login models.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
    override fun findFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/findFerence",user)
                .subscribe(object :Subscriber<HttpInEnty<Data>>(){
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t!!)
                            unsubscribe()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
