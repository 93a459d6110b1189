/*
 * Relays MainCon's map-page requests to the server. Each method posts the given JSONObject to one
 * endpoint path through a RetrofitUtils helper. It then subscribes an anonymous rx Subscriber that
 * hands the parsed HttpInEnty to onHttpCallBack.onSuccessful. No state is kept between calls, so
 * the methods can run in any order. Only findServiceTypeList reports failures through onFaild; the
 * other methods end quietly on error.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.MainCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class MainMod : MainCon.IModel{
    override fun findShareCarNearbyList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>) {
          // Uses findAroundSearch1 rather than the findAroundSearch helper below, though both
          // yield HttpInEnty<FindAroundSearchEnt>. A null emission is skipped, and the
          // subscription is released after the first emission, so nothing further reaches the
          // callback.
          RetrofitUtils.findAroundSearch1("/findShareCarNearbyList",user).subscribe(object : Subscriber<HttpInEnty<FindAroundSearchEnt>>(){
              override fun onCompleted() {


              }

              override fun onError(e: Throwable?) {
                  unsubscribe()

              }

              override fun onNext(t: HttpInEnty<FindAroundSearchEnt>?) {
                  if(t!=null) {

                      onHttpCallBack.onSuccessful(t)

                  }
                  unsubscribe()
              }
          })
    }
    override fun findParkList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>) {
        RetrofitUtils.tingCheEnt("/findParkList",user).subscribe(object : Subscriber<HttpInEnty<List<TingCheBaseEnt>>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                unsubscribe()

            }

            // t is declared non-null, so a null emission fails Kotlin's parameter check before the
            // callback runs and goes to onError instead.
            override fun onNext(t: HttpInEnty<List<TingCheBaseEnt>>) {

                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }
        })
    }

    override fun getVersions(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getVersions",user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {

            }

            override fun onNext(t: HttpInEnty<Data>?) {
               // A null response throws, which RxJava routes to onError; that handler is empty, so
               // the caller gets neither success nor failure.
               onHttpCallBack.onSuccessful(t ?:throw NullPointerException())
            }
        })
    }

    override fun findAroundSearch(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>) {
        RetrofitUtils.findAroundSearch("/findAroundSearch",user).subscribe(object : Subscriber<HttpInEnty<FindAroundSearchEnt>>(){
          override fun onCompleted() {

          }

          override fun onError(e: Throwable?) {
              unsubscribe()


          }

          override fun onNext(t: HttpInEnty<FindAroundSearchEnt>) {
                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }
        })
    }

    override fun findServiceTypeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindListEnt>>>) {
      RetrofitUtils.findServiceTypeList("/findServiceTypeList",user).subscribe(object : Subscriber<HttpInEnty<List<FindListEnt>>>(){
          override fun onCompleted() {

          }

          override fun onError(e: Throwable?) {
              // The failure text is the Throwable's toString, which holds its class name followed
              // by its message.
              if (e!=null){onHttpCallBack.onFaild(e.toString())}
              unsubscribe()
          }

          override fun onNext(t: HttpInEnty<List<FindListEnt>>?) {
                // There is no unsubscribe here, so the subscription stays open until the source
                // completes or errors.
                if (t!=null){onHttpCallBack.onSuccessful(t)
              }
            }
      })
    }
}
