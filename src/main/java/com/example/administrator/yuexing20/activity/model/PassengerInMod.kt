/*
 * Backs PassengerInCon with two server calls. saveCallContact posts the JSONObject to
 * /saveCallContact, and getData posts it to /findCallContactList for a FindCallContactEnt list.
 * Both subscribe an anonymous rx Subscriber that passes the parsed HttpInEnty to onSuccessful and
 * errors to onFaild as the Throwable's toString text.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PassengerInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class PassengerInMod : PassengerInCon.IModel {
    override fun saveCallContact(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/saveCallContact",user).subscribe(object : Subscriber<HttpInEnty<String>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // Only this handler checks for a null Throwable and releases its subscription on
                // error; getData's onError does neither.
                if (e!=null){onHttpCallBack.onFaild(e.toString())}
                unsubscribe()

            }

            override fun onNext(t: HttpInEnty<String>?) {
                // A null response is dropped without calling either callback method, unlike
                // getData, which throws it into onError.
                if(t!=null){onHttpCallBack.onSuccessful(t)}
            }
        })
    }

    /**
     * Errors reach the caller through onFaild, as in saveCallContact.
     */
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>) {
        RetrofitUtils.retrofitUtilsFindCallContactEnts("/findCallContactList",user).subscribe(object : Subscriber<HttpInEnty<List<FindCallContactEnt>>>(){
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                // On a null Throwable this is Kotlin's nullable toString, so the caller receives
                // the text "null" rather than a crash.
                onHttpCallBack.onFaild(e.toString())
            }

            override fun onNext(t: HttpInEnty<List<FindCallContactEnt>>?) {
                // A null response throws, which RxJava sends to onError, so the caller hears of it
                // through onFaild.
                onHttpCallBack.onSuccessful(t ?:throw NullPointerException())
            }
        })
    }
}
