/*
 * Drives the screen shown while an order waits for, and then follows, a driver. initMyView starts
 * a poll every 3 seconds. Each tick stores the current location and asks the shared presenter for
 * nearby vehicles and for the order's price and status. The presenter calls back the no-argument
 * overloads to build request JSON, then calls the typed overloads with each response. The status
 * handler branches on the response code: it updates the driver card, opens dialogs, hands off to
 * XingChengZhFragment, or sends the user to login, and several branches stop the poll. State is
 * shared through ForResponseActivity's static fields getActualPriceEnt, getActualPriceIfonEnt and
 * forResponseActivityTag.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.presenter.YingDafragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import kotlinx.android.synthetic.main.fragment_ying_da.*
import org.json.JSONObject
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**应答的Fragment*/
@Suppress("JAVA_CLASS_ON_COMPANION")
class YingDaFragment() : BaseFragment<YingDafragmentCon.IView, YingDafragmentPre>(), YingDafragmentCon.IView {
    /**
     * Builder reused for the code 205 dialog; alertDialog below serves code 202.
     */
    private lateinit var alertDialog1: AlertDialog.Builder
    /**
     * Kept so saveAlarmCenter(t) can dismiss the alarm dialog after the server replies.
     */
    private var baojingDial: AlertDialog? = null
    private lateinit var alertDialog: AlertDialog.Builder
    /**
     * Written on every poll tick as "lat,lng", for example "30.5,114.3", or "null,null" when there
     * is no location yet. Both request builders read it.
     */
    private var latLngString: String? = null
    /**
     * Stops the poll so that later ticks no longer reach into this fragment's views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscribe.unsubscribe()
    }


    /**
     * The presenter lives in the companion, so every instance of this fragment shares the one held
     * here.
     */
    companion object {
        var insctence = YingDaFragment()
        var yingDafragmentPre = YingDafragmentPre()
    }

    /**
     * The polling subscription from initMyView. It is cancelled by result codes 200, 202, 204,
     * 205, 2000 and 2001, and in onDestroyView.
     */
    private lateinit var subscribe: Subscription

    override fun createPresenter(): YingDafragmentPre = yingDafragmentPre
    override fun initData() {

    }

    override fun initView(): Int = R.layout.fragment_ying_da
    /**
     * Sets up the views, then starts polling, then builds the dialog builders and finally posts
     * the activity's simple class name with tag 0.
     */
    override fun initMyView(view: View) {
        yingda_mybar.setStarMark(3.5f)
        yingda_mybar.setonClikeTag(false)
        xingcheng_zhong_baojing_tv.setOnClickListener(this)
        // An initial delay of 0 makes the first tick fire at once. Each tick refreshes
        // latLngString before both requests, so their bodies carry the new position.
        subscribe = Observable.interval(0, 3, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).subscribe {
            if (BaseApplication.Companion != null) {
                latLngString = BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude
                yingDafragmentPre.aroundSearchCar(this)
                yingDafragmentPre.getActualPrice(this, ForResponseActivity.forResponseActivityTag)
            }
        }
        forres_phone_btn.setOnClickListener(this)
        // Created once and reused for every 202 or 205 response.
        alertDialog = AlertDialog.Builder(context!!)
        alertDialog1 = AlertDialog.Builder(context!!)
        val la = mActivity.javaClass.simpleName
        EventBusUtils.post(0, la)
    }

    override fun onClick(v: View?) {
        if (v == forres_phone_btn) {
            // Dials only after a status response has supplied a driver phone number.
            if (ForResponseActivity.getActualPriceIfonEnt?.driverInfo?.driverPhone != null) {
                CallPhoneUtils.callPhone(mActivity, ForResponseActivity.getActualPriceIfonEnt?.driverInfo?.driverPhone!!)
            }
        } else if (v == xingcheng_zhong_baojing_tv) {
            // Confirming sends the alarm request. The dialog is stored so the alarm response
            // handler can close it.
            baojingDial = AlertDialog.Builder(context!!)
                    .setTitle("提示")
                    .setMessage("是否继续报警").setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                    .setPositiveButton("确认") { dialog, which ->
                        yingDafragmentPre.saveAlarmCenter(this)
                    }.create()
            baojingDial!!.show()
        }
    }

    /**
     * Body of the nearby-vehicle search: the service type and order number from the activity's
     * order entity, centred on latLngString.
     */
    override fun aroundSearchCar(): JSONObject = JSONObject().apply {
        put("serviceType", ForResponseActivity.getActualPriceEnt?.motorcycleType)
        put("center", latLngString)
        put("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
    }

    /**
     * On 200 it shows the count with a unit chosen from tabTag. For example, total 5 with tabTag
     * "代驾" gives "5个", and any tab other than the two listed gives "辆". On 201 it shows "暂无" plus
     * the tab name. Other codes change nothing.
     */
    override fun aroundSearchCar(t: HttpInEnty<AroundSearchCar>) {
        when (t.code) {
            200 -> {
                yingda_f_shuliang_tv.text = t.data?.total.toString() + if ("代驾" == BaseApplication.tabTag || "跑腿代购" == BaseApplication.tabTag) "个" else "辆"
                servicetype.text = BaseApplication.tabTag
            }
            201 -> {
                yingda_f_shuliang_tv.text = "暂无" + BaseApplication.tabTag
            }
        }
    }


    /**
     * latLngString.toString() turns a null value into the text "null" rather than leaving the
     * field out.
     */
    override fun getActualPrice(): JSONObject = JSONObject().apply {
        put("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
        put("origin", latLngString.toString())
    }
    override fun getActualPrice(t: HttpInEnty<getActualPriceEnt>) {
        // Stored before the branch, for every code, so onClick and saveAlarmCenter see the latest
        // driver and order data.
        ForResponseActivity.getActualPriceIfonEnt = t.data
        when (t.code) {
            // The driver has been handed over: polling stops, and XingChengZhFragment replaces
            // this view with orderTypeTag 1009. The memberOrder id must be present, or !! throws.
            200 -> {
                subscribe.unsubscribe()
                EventBusUtils.post(t.data?.memberOrder?.isErrands.toString(), "ForResponseActivity", 200)
                val insctence = XingChengZhFragment.insctence
                val bundle = Bundle()
                bundle.putInt("orderTypeTag", 1009)
                bundle.putInt("forResponseActivityTag", ForResponseActivity.forResponseActivityTag)
                bundle.putString("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
                bundle.putLong("memberOrderId", t.data?.memberOrder?.id!!)
                insctence.arguments = bundle
                uploadFragmentView(R.id.response_fragment, insctence, false)
            }
            // Only tells the activity; polling continues.
            201 -> {
                EventBusUtils.post(t.data?.memberOrder?.isErrands.toString(), "ForResponseActivity", 201)
            }
            // The order was cancelled by the driver: polling stops and a dialog leads back to
            // MainActivity.
            202 -> {
                subscribe.unsubscribe()
                alertDialog.setTitle("提示")
                        .setMessage("司机已取消订单")
                        .setPositiveButton("确认") { dialog, which ->
                            openActivity(MainActivity::class.java, true, null)
                            dialog.dismiss()
                        }
                val dialog = alertDialog.create()
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
            // The driver is en route. The center and end point are posted as "center;endPoint"
            // with tag 207 before any view update.
            203 -> {
                EventBusUtils.post("${t.data?.center};${t.data?.memberOrder?.endPoint}", "ForResponseActivity", 207)
                // Nothing to refresh while distance and duration are unchanged
                if (yingda_f_juli_tv.text.toString() == (t.data?.distance.toString() + "km") && yingda_f_fenzhong_tv.text.toString() == (t.data?.duration.toString() + "分钟")) return
                // If the shown grade label differs from the response (for example "4.5星评分"), the
                // driver card is filled. This happens on the first 203 response or whenever the
                // grade changes. driverTop must not be null here.
                if (yingda_f_pingfen_tv.text.toString() != (t.data?.driverTop!!.grade.toString() + "星评分")) {
                    forres_cancellation_rl1.visibility = View.VISIBLE
                    // Shows "name.vehicleNo", or just the name when there is no vehicle number.
                    yingda_f_name_tv.text = "${t.data?.driverInfo?.driverName}${if (t.data?.carInfo?.vehicleNo == null) "" else ".${t.data?.carInfo?.vehicleNo}"}"
                    yingda_mybar.setStarMark(t.data?.driverTop!!.grade)
                    yingda_f_pingfen_tv.text = "${t.data?.driverTop!!.grade}星评分"
                    // The car row appears only when both model and plate colour are present.
                    if (t.data?.carInfo?.model != null && t.data?.carInfo?.plateColor != null) {
                        yingda_f_che_tv.visibility = View.VISIBLE
                        yingda_f_che_tv.text = t.data?.carInfo?.model.let { if (it == null) "" else t.data?.carInfo?.model } + if (t.data?.carInfo?.plateColor == null) "" else ".${t.data?.carInfo?.plateColor}"
                    } else {
                        yingda_f_che_tv.visibility = View.GONE
                    }
                    // With tag 2004, isErrands 2 shows distance and duration. Any other value
                    // hides them and shows the errand message instead.
                    if (ForResponseActivity.forResponseActivityTag == 2004) {
                        if (t.data?.memberOrder?.isErrands == 2) {
                            yingda_ll.visibility = View.VISIBLE
                            yingda_f_juli_tv.text = t.data?.distance.toString() + "km"
                            yingda_f_fenzhong_tv.text = t.data?.duration.toString() + "分钟"
                            yingdai_f_siji_tv.text = "司机距您"
                        } else {
                            yingda_ll.visibility = View.GONE
                            yingdai_f_siji_tv.text = "跑腿司机正在火速购买您所需的商品。"
                        }
                    } else {
                        yingda_ll.visibility = View.VISIBLE
                        yingda_f_juli_tv.text = t.data?.distance.toString() + "km"
                        yingda_f_fenzhong_tv.text = t.data?.duration.toString() + "分钟"
                        yingdai_f_siji_tv.text = "司机距您"
                    }
                    forres_cancellation_ll1.visibility = View.GONE
                    forres_phone_btn.visibility = View.VISIBLE
                    EventBusUtils.post(t.data?.memberOrder?.isErrands.toString(), "ForResponseActivity", 203)
                } else if (ForResponseActivity.forResponseActivityTag == 2004) {
                    if (t.data?.memberOrder?.isErrands == 2) {
                        yingda_ll.visibility = View.VISIBLE
                        yingda_f_juli_tv.text = t.data?.distance.toString() + "km"
                        yingda_f_fenzhong_tv.text = t.data?.duration.toString() + "分钟"
                        yingdai_f_siji_tv.text = "司机距您"
                    }
                    if (t.data?.memberOrder?.isErrands == 1) {
                        yingda_ll.visibility = View.GONE
                        yingdai_f_siji_tv.text = "跑腿司机正在火速购买您所需的商品。"
                    }
                } else {
                    yingda_ll.visibility = View.VISIBLE
                    yingda_f_juli_tv.text = t.data?.distance.toString() + "km"
                    yingda_f_fenzhong_tv.text = t.data?.duration.toString() + "分钟"
                    yingdai_f_siji_tv.text = "司机距您"
                }
            }
            // Like 200, but with orderTypeTag 1008, and it also passes estAmount as a string. Here
            // the event is posted before polling stops.
            204 -> {
                EventBusUtils.post(t.data?.memberOrder?.isErrands.toString(), "ForResponseActivity", 204)
                subscribe.unsubscribe()
                val insctence = XingChengZhFragment.insctence
                val bundle = Bundle()
                bundle.putInt("orderTypeTag", 1008)
                bundle.putString("orderNum", ForResponseActivity.getActualPriceEnt?.orderNum)
                bundle.putLong("memberOrderId", t.data?.memberOrder?.id!!)
                bundle.putInt("forResponseActivityTag", ForResponseActivity.forResponseActivityTag)
                bundle.putString("estAmount", t.data?.memberOrder?.estAmount.toString())
                insctence.arguments = bundle
                uploadFragmentView(R.id.response_fragment, insctence, false)
            }
            // Shows the server's message, then returns to MainActivity on confirm.
            205 -> {
                subscribe.unsubscribe()
                alertDialog1.setTitle("提示")
                        .setMessage(t.msg.toString())
                        .setPositiveButton("确认") { dialog, which ->
                            openActivity(MainActivity::class.java, true, null)
                            dialog.dismiss()
                        }
                val dialog = alertDialog1.create()
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
            // The login has become invalid. Polling stops and the login screen opens. Any
            // exception, such as a null msg or a detached context, is swallowed.
            2000, 2001 -> {
                try {
                    subscribe.unsubscribe()
                    ToastUtils.showShortToast(context!!, t.msg!!)
                    openActivity(LogInActivity::class.java, true, null)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Uses the live location rather than latLngString. It needs getActualPriceIfonEnt, which a
     * status response sets, otherwise !! throws.
     */
    override fun saveAlarmCenter(): JSONObject {
        var jsonObject = JSONObject()
        jsonObject.put("type", "member")
        jsonObject.put("coordinate", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        jsonObject.put("incident", BaseApplication.bdLocation?.address?.address)
        jsonObject.put("memberOrderId", ForResponseActivity.getActualPriceIfonEnt!!.memberOrder.id)
        return jsonObject
    }

    /**
     * Shows the server's reply and closes the confirmation dialog opened in onClick.
     */
    override fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>) {
        ToastUtils.showShortToast(context!!, t.msg!!)
        baojingDial!!.dismiss()
    }


}
