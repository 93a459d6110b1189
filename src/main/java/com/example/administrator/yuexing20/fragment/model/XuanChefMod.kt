/*
 * Model for the car-choosing screen: each method posts its JSONObject to one server path through
 * RetrofitUtils, then forwards the parsed HttpInEnty to onSuccessful or the error's text to
 * onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XuanChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import org.json.JSONObject

import rx.Subscriber

/**
 * Both requests deliver at most one response or one failure.
 */
class XuanChefMod : XuanChefCon.IModel{
    override fun findRentalCarsList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {
     // /findRentalCarsList yields a single ZuCheBaseEnt, while findCarModelList below yields a
     // list of them from /findCarModelList.
     RetrofitUtils.zuCheBaseEnt("/findRentalCarsList",user)
             .subscribe(object : Subscriber<HttpInEnty<ZuCheBaseEnt>>(){
                 override fun onNext(t: HttpInEnty<ZuCheBaseEnt>?) {
                     // A null item is dropped but still unsubscribes, so that request reaches
                     // neither onSuccessful nor onFaild.
                     if(t!=null)onHttpCallBack.onSuccessful(t)
                     unsubscribe()
                 }

                 override fun onError(e: Throwable?) {
                     // e.toString() on a null Throwable gives the text "null" rather than
                     // throwing.
                     onHttpCallBack.onFaild(e.toString())
                     unsubscribe()
                 }

                 override fun onCompleted() {
                 }

             })
    }

    override fun findCarModelList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<ZuCheBaseEnt>>>) {
        RetrofitUtils.zuCheBaseListEnt("/findCarModelList",user)
                .subscribe(object : Subscriber<HttpInEnty<List<ZuCheBaseEnt>>>(){
                    override fun onNext(t: HttpInEnty<List<ZuCheBaseEnt>>?) {
                        if(t!=null)onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }


}
