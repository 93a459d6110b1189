/*
 * Calls three endpoints through the same RetrofitUtils.gongXiangBaseEnt method. getAuthentication,
 * saveShareCarOrder and findShareCar each pass their own path with the caller's JSONObject, and
 * each delivers an HttpInEnty of GongXiangBaseEnt. Each subscriber passes the first non-null item
 * to onSuccessful and then unsubscribes, so one request yields at most one callback. The methods
 * share no state and need no call order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GXXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class GX_XiangQingfMod : GXXiangQingfCon.IModel{
    override fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getAuthentication",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){ onHttpCallBack.onSuccessful(t)}
                unsubscribe()
            }
            override fun onError(e: Throwable) {
                // Unlike saveShareCarOrder, getAuthentication reports no error to onHttpCallBack.
                // The request just ends.
                unsubscribe()
            }
            override fun onCompleted() {
            }
        })
    }

    /**
     * A failed save reaches onFaild.
     */
    override fun saveShareCarOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/saveShareCarOrder",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){ onHttpCallBack.onSuccessful(t)}
                unsubscribe()
            }
            override fun onError(e: Throwable) {
                // The failure text is the throwable's toString, which gives its class name
                // followed by its message when one is set.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }
            override fun onCompleted() {
            }
        })
    }

    override fun findShareCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findShareCar",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t!=null){ onHttpCallBack.onSuccessful(t)}
                unsubscribe()
            }
            override fun onError(e: Throwable) {
                // findShareCar also reports nothing on error, so the presenter gets no callback if
                // the lookup fails.
                unsubscribe()
            }
            override fun onCompleted() {
            }
        })
    }
}
