/*
 * Sends server requests for GX_YanZhengfCon.IModel. Every method passes a path such as "/paySign"
 * and the caller's JSONObject to a RetrofitUtils helper, subscribes an RxJava Subscriber to the
 * stream it returns, and passes a received item to OnHttpCallBack.onSuccessful. The two photograph
 * methods also pass lists of file names and File objects for an upload. The class has no fields,
 * so calls share no state and can run in any order. No scheduler is set here, so callbacks run on
 * whatever thread the helper's stream emits on.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GX_YanZhengfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import java.io.File

import org.json.JSONObject

import rx.Subscriber

class GX_YanZhengfMod : GX_YanZhengfCon.IModel {
    override fun findMemberCashPledgePay(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // The path string picks the server endpoint, and the JSONObject goes to the helper as
        // given.
        RetrofitUtils.gongXiangBaseEnt("/findMemberCashPledgePay",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>) {
                onHttpCallBack.onSuccessful(t)
                // Unsubscribing right after the first onNext means only the first item reaches the
                // callback. Nothing depends on onCompleted, which is left empty in every method
                // here.
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                // e is nullable, but Kotlin's toString on a null receiver returns "null", so
                // onFaild always gets a string.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    override fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        // Works like findMemberCashPledgePay, but this helper is typed for
        // UpdateMemberIntegrationEnt, so the callback receives that entity wrapped in HttpInEnty.
        RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration",user).subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>(){
            override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                onHttpCallBack.onSuccessful(t)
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

    override fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/paySign",user).subscribe(object :Subscriber<HttpInEnty<String>>(){
            override fun onNext(t: HttpInEnty<String>) {
                // Unlike the other methods, onNext does not unsubscribe here. Any further items
                // would also reach onSuccessful until the stream completes or fails.
                onHttpCallBack.onSuccessful(t)
            }

            override fun onError(e: Throwable?) {
                // A null error skips onFaild entirely. A non-null error is reported by its
                // toString text.
                e?.let { onHttpCallBack.onFaild(it.toString()) }
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign",user).subscribe(object :Subscriber<HttpInEnty<WeiChatPlayEnt>>(){
            override fun onNext(t: HttpInEnty<WeiChatPlayEnt>?) {
                // A null item is dropped without a callback and without unsubscribing, so the
                // subscription stays open. The first non-null item is delivered and then ends it.
                t?.let {
                    onHttpCallBack.onSuccessful(it)
                    unsubscribe()
                }

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    override fun updateMemberDrivingLicencePhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // fileNames and files are passed to the upload helper together as given, with the endpoint
        // path and user.
        RetrofitUtils.updatecomplainInfoIcon("/updateMemberDrivingLicencePhotograph",user,fileNames,files).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onNext(t: HttpInEnty<Data>?) {
                // unsubscribe runs even when t is null, so a null first item ends the request
                // without a callback.
                t?.let { onHttpCallBack.onSuccessful(it) }
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    /**
     * Reuses the gongXiangBaseEnt helper with a different path, so the result type is
     * GongXiangBaseEnt, as in findMemberCashPledgePay.
     */
    override fun updateMemberCertification(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/updateMemberCertification",user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                t?.let { onHttpCallBack.onSuccessful(it) }
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    override fun updateMemberCertificationPhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Uses the same upload helper as updateMemberDrivingLicencePhotograph. Only the endpoint
        // path differs.
        RetrofitUtils.updatecomplainInfoIcon("/updateMemberCertificationPhotograph",user,fileNames,files).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            override fun onNext(t: HttpInEnty<Data>?) {
                t?.let { onHttpCallBack.onSuccessful(it) }
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    override fun updateMemberDrivingLicence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Same shape as updateMemberCertification, with only the path changed.
        RetrofitUtils.gongXiangBaseEnt("/updateMemberDrivingLicence",user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                t?.let { onHttpCallBack.onSuccessful(it) }
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    override fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/getAuthentication",user).subscribe(object :Subscriber<HttpInEnty<GongXiangBaseEnt>>(){
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                t?.let {
                    onHttpCallBack.onSuccessful(it)
                }
                // unsubscribe sits outside the let block, so the subscription ends after the first
                // onNext whether or not the item was null.
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

}
