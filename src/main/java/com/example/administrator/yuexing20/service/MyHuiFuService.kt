/*
 * Bound Android service that, once a MainActivity calls findMemberDuringTrip on the binder, polls
 * the server every five seconds with the given JSON body for the member's in-trip order. A 201
 * reply sets BaseApplication.isOrderTag and shows a non-cancelable dialog whose confirm button
 * builds an order JSON and opens ForResponseActivity. Codes 2000 or 2001 while logged in clear
 * stored preferences and open LogInActivity. The polling subscription and the dialog are shared
 * fields, and both are released in onUnbind or when the dialog is confirmed.
 */
package com.example.administrator.yuexing20.service

import android.app.AlertDialog
import android.app.Service
import android.content.DialogInterface
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MyHuiFuService : Service() {
    /**
     * Handle to the interval poll; it is set in findMemberDuringTrips and cleared to null after
     * unsubscribing in onUnbind or on dialog confirm.
     */
    internal var subscribe: Subscription? = null

    /**
     * Built lazily on the first 201 reply and then reused, so later 201 replies reshow the same
     * dialog with the first reply's message and the order data captured by its button.
     */
    internal var alertDialog: AlertDialog? = null

    override fun onBind(intent: Intent): IBinder? {
        return MyBinder()
    }

    /**
     * Unbinding stops polling and hides a visible dialog so that neither outlives the bound
     * client.
     */
    override fun onUnbind(intent: Intent): Boolean {
        if (subscribe != null) {
            subscribe?.unsubscribe()
            subscribe = null
        }
        if (alertDialog != null) {
            if (alertDialog!!.isShowing) {
                alertDialog?.dismiss()
            }
        }
        return super.onUnbind(intent)
    }

    inner class MyBinder : Binder() {

        /**
         * Entry point for the bound client; the activity is kept by the poll to show dialogs and
         * open screens.
         */
        fun findMemberDuringTrip(mainActivity: MainActivity, findMemberDuringTrip: JSONObject) {
            findMemberDuringTrips(mainActivity, findMemberDuringTrip)
        }
    }

    private fun findMemberDuringTrips(mainActivity: MainActivity, findMemberDuringTrip: JSONObject) {
        // Emits immediately and then every 5 seconds, with ticks at 0 s, 5 s, 10 s and so on, each
        // starting a new request.
        subscribe = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe {
                    // While isTabTag is true the tick does nothing, but the interval keeps running
                    // and resumes requesting once the flag clears.
                    if (!BaseApplication.isTabTag) {
                        RetrofitUtils.findMemberOrderEnt("/findMemberDuringTrip"
                                , findMemberDuringTrip)
                                .subscribe(object : Subscriber<HttpInEnty<FindMemberOrderListEnt>>() {
                                    override fun onCompleted() {

                                    }

                                    override fun onError(e: Throwable) {
                                        // This cancels only this request's subscriber; the
                                        // interval held in subscribe continues and fires the next
                                        // request.
                                        unsubscribe()
                                    }

                                    override fun onNext(t: HttpInEnty<FindMemberOrderListEnt>) {
                                        if (t.code == 201) {
                                            BaseApplication.isOrderTag = true
                                            // The null check keeps repeated 201 replies from
                                            // stacking new dialogs.
                                            if (alertDialog == null) {
                                                alertDialog = android.app.AlertDialog.Builder(mainActivity)
                                                        .setCancelable(false)
                                                        .setTitle("提示")
                                                        .setMessage(t.msg)
                                                        .setPositiveButton("确认",
                                                                DialogInterface.OnClickListener { di, i ->
                                                                    val json = JSONObject()
                                                                    // The order body is rebuilt from the member id
                                                                    // stored in preferences, the current tab's service
                                                                    // type and area, and the memberOrder fields of the
                                                                    // reply. Null fields are left out, because
                                                                    // JSONObject.put with a null value removes the key.
                                                                    json.put("merberInfoId"
                                                                            , SharedPreferenceUtil.readLongFromPreference(BaseApplication.context!!, "id").toString())
                                                                    json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
                                                                    json.put("areaId", BaseApplication.tabTag)
                                                                    json.put("startPoint", t.data?.memberOrder?.startPoint)
                                                                    json.put("endPoint", t.data?.memberOrder?.endPoint)
                                                                    json.put("startAddress", t.data?.memberOrder?.startAddress)
                                                                    json.put("endAddress", t.data?.memberOrder?.endAddress)
                                                                    json.put("motorcycleType", t.data?.memberOrder?.motorcycleType)
                                                                    json.put("transportWay", t.data?.memberOrder?.transportWay)
                                                                    json.put("appointment", t.data?.memberOrder?.appointment)
                                                                    json.put("memberNum", t.data?.memberOrder?.memberNum)
                                                                    json.put("carpoolingState", t.data?.memberOrder?.carpoolingState)
                                                                    json.put("estAmount", t.data?.memberOrder?.estAmount)//预估费用
                                                                    json.put("callContactState", t.data?.memberOrder?.callContactState)//是否需要代叫司机
                                                                    // remark carries the text android followed by the
                                                                    // installed app's versionName.
                                                                    json.put("remark", "android" + BaseApplication.context!!.packageManager.getPackageInfo(BaseApplication.context!!.packageName, 0).versionName)//备注

                                                                    val bundle = Bundle()
                                                                    bundle.putString("saveMemberOrdeJson", json.toString())
                                                                    bundle.putInt("ForResponseActivityTag", 2003)
                                                                    // The !! operators throw if the reply has no
                                                                    // memberOrder or no id, which stops the handler
                                                                    // before the activity opens.
                                                                    bundle.putString("orderNum", t.data?.memberOrder!!.orderNum)
                                                                    bundle.putLong("memberOrderId", t.data?.memberOrder?.id!!)
                                                                    mainActivity.openActivity(ForResponseActivity::class.java, false, bundle)
                                                                    di.dismiss()
                                                                    // Confirming ends polling, and no further requests
                                                                    // are made until findMemberDuringTrip is called
                                                                    // again.
                                                                    if (subscribe != null) {
                                                                        subscribe?.unsubscribe()
                                                                        subscribe = null
                                                                    }

                                                                })
                                                        .create()
                                            }
                                            if (alertDialog != null) {
                                                if (!alertDialog!!.isShowing) {
                                                    alertDialog!!.show()
                                                }
                                            }
                                        } else {
                                            // Codes 2000 and 2001 act only when
                                            // BaseApplication.isLogIn is true. They cancel this
                                            // request, show the server message, clear every stored
                                            // preference and open LogInActivity, and any exception
                                            // there is swallowed.
                                            if (t.code == 2000 || t.code == 2001) {
                                                try {
                                                    if (BaseApplication.isLogIn) {
                                                        unsubscribe()
                                                        ToastUtils.showShortToast(mainActivity, t.msg)
                                                        SharedPreferenceUtil.deletAll(BaseApplication.context)
                                                        mainActivity.openActivity(LogInActivity::class.java, true, null)
                                                    }
                                                } catch (e: Exception) {

                                                }
                                            }
                                            // Every reply other than 201, including 2000 and 2001,
                                            // resets isOrderTag to false.
                                            BaseApplication.isOrderTag = false
                                        }
                                    }
                                })
                    }
                }
    }

}
