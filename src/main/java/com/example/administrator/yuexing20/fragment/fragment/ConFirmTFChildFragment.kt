/*
 * Confirms a special-car ride and places the order. initMyView turns the parcelled trip into
 * tailoredEnt, the one object that carries car class, estimate and passenger choice through every
 * request. initData and each change of class ask the presenter for an estimate. The presenter
 * reads its bodies from getEstimatedPrice(), findPriceRule(), requstData() and getDriverInfo(),
 * then answers through the callbacks of the same names. The top-level functions below build these
 * bodies and the order bundle and are shared with DaiJiaFragment, so both screens send the same
 * keys.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.PassengerInformationActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.myview.OrederListAda
import com.example.administrator.yuexing20.fragment.presenter.ConfirmTaxiFragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import kotlinx.android.synthetic.main.fragment_con_firm_tfchild.*
import org.json.JSONObject

/**
 * 专车确认: car class (舒适/商务/豪华), estimate, fare rule, passenger (PassengerInformationActivity), history
 * drivers, and the order through ForResponseActivity 2002. Child of ConfirmTaxiFragment (args "test" = TailoredEnt).
 */
class ConFirmTFChildFragment : BaseFragment<ConfirmTaxifragmentCon.IView, ConfirmTaxiFragmentPre>(), ConfirmTaxifragmentCon.IView {

    /**
     * A single fragment and a single presenter are kept here and reused; tailoredEnt is rebuilt in
     * initMyView for every view.
     */
    companion object {
        var insctence = ConFirmTFChildFragment()
        var confirmTaxiFragmentPre = ConfirmTaxiFragmentPre()
        //乘车人
        const val PASSENGER_CODE = 11
    }

    /**
     * Replaced in initMyView by rideEnt; this empty trip only covers the time before the view
     * exists.
     */
    private var tailoredEnt = TailoredEnt()
    //计费规则泡泡
    private lateinit var jiFeiPopupWindow: android.widget.PopupWindow
    //查看的司机手机号
    private var driverPhone = ""

    override fun initView() = R.layout.fragment_con_firm_tfchild

    override fun createPresenter() = confirmTaxiFragmentPre

    override fun initMyView(view: View) {
        tailoredEnt = rideEnt(getParcelable("test"), Config.Comfort)
        zhuanche_dizhi_tv.text = tripText(tailoredEnt)
        zhuanche_chengke_tv.text = "乘车人：本人"
        // The button is checked before the listener is attached, so the default selection starts
        // no estimate; initData sends the first one.
        zhuanche_leixing_rg.check(R.id.zhuanche_shushi_rb)
        zhuanche_leixing_rg.setOnCheckedChangeListener { _, checkedId ->
            tailoredEnt.motorcycleType = when (checkedId) {
                R.id.zhuanche_shangwu_rb -> Config.Business
                R.id.zhuanche_haohua_rb -> Config.Luxury
                else -> Config.Comfort
            }
            // Each class change re-estimates with isClean, so the old class's price is not kept
            // for the order.
            estimate(true)
        }
        zhuanche_guize_tv.setOnClickListener(this)
        zhuanche_chengke_tv.setOnClickListener(this)
        zhuanche_lishi_tv.setOnClickListener(this)
        zhuanche_hujiao_but.setOnClickListener(this)
        // One popup is made per view and dismissed in onDestroyView.
        jiFeiPopupWindow = jiFeiPop(context!!)
    }

    override fun initData() {
        estimate(false)
    }

    //预估价; isClean: the car class changed, so the old class's estimate is cleared first
    private fun estimate(isClean: Boolean) {
        // Example: comfort was estimated at 35.5, then the user picks business and that request
        // fails. estAmount is now 0.0, so showEstimate shows no estimate instead of the comfort
        // price.
        if (isClean) tailoredEnt.estAmount = 0.0
        if (isNetConnectUtil.getConnectedType(context)) {
            zhuanche_yugu_tv.text = "正在估价…"
            confirmTaxiFragmentPre.getEstimatedPrice(this, isClean)
        } else {
            // Offline without isClean, the estimate text is left as it was.
            if (isClean) zhuanche_yugu_tv.text = "暂无预估价"
            ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            zhuanche_guize_tv -> {
                if (isNetConnectUtil.getConnectedType(context)) confirmTaxiFragmentPre.findPriceRule(this)
                else ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
            }
            // PASSENGER_CODE is the request code onActivityResult matches for the chosen
            // passenger.
            zhuanche_chengke_tv -> openActivity(PassengerInformationActivity::class.java, false, PASSENGER_CODE, null)
            zhuanche_lishi_tv -> {
                if (isNetConnectUtil.getConnectedType(context)) confirmTaxiFragmentPre.getData(this)
                else ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
            }
            // The order is built from tailoredEnt as it stands at this moment: the checked class,
            // the last estimate and callContactState.
            zhuanche_hujiao_but -> openActivity(ForResponseActivity::class.java, false, saveMemberOrdeBundle(tailoredEnt))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PassengerInformationActivity answers with result code 0 and "callName"; no data means nothing was saved
        if (requestCode == PASSENGER_CODE && data != null) {
            val callName = data.getStringExtra("callName")
            // An empty name leaves the passenger as the member and callContactState at 2, as
            // rideEnt set it.
            if (!callName.isNullOrEmpty()) {
                tailoredEnt.callContactState = 1//呼叫联系人下单
                zhuanche_chengke_tv.text = "乘车人：$callName"
            }
        }
    }

    override fun getEstimatedPrice(): JSONObject = estimatedPriceJson(tailoredEnt)

    override fun getEstimatedPrice(isClean: Boolean, t: HttpInEnty<JinEeEnt>) {
        // A reply can arrive after the view is gone, and the synthetic view fields would then be
        // null.
        if (view == null) return
        showEstimate(t, tailoredEnt, zhuanche_yugu_tv)
    }

    override fun findPriceRule(): JSONObject = priceRuleJson(tailoredEnt)

    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (activity == null) return
        showPriceRule(jiFeiPopupWindow, t, activity!!.window.decorView)
    }

    //历史司机
    override fun requstData(): JSONObject {
        // The body for the history driver list holds only the member id stored under "id".
        return JSONObject().apply {
            put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        }
    }

    /**
     * /findHistoryDriverList is decoded as Data, which has no list field, so only the message is shown;
     * the user may then look a driver up by phone (getDriverInfo).
     */
    override fun showDia(t: HttpInEnty<Data>) {
        if (view == null) return
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            return
        }
        // A plain EditText with a phone keyboard serves as the dialog's input, and its text is
        // read when 查看 is pressed.
        val phoneEt = EditText(context)
        phoneEt.hint = "请输入司机手机号"
        phoneEt.inputType = InputType.TYPE_CLASS_PHONE
        AlertDialog.Builder(context)
                .setTitle("历史司机")
                .setMessage(t.msg)
                .setView(phoneEt)
                .setPositiveButton("查看") { dialog, _ ->
                    driverPhone = phoneEt.text.toString().trim()
                    // Only the result 2 from isPhone counts as a valid number; anything else shows
                    // the toast and sends nothing.
                    if (YanzhengUtils.isPhone(driverPhone) != 2) {
                        ToastUtils.showShortToast(context!!, "请输入正确的手机号")
                    } else {
                        // driverPhone was set just above, and getDriverInfo() reads it when the
                        // presenter builds the body.
                        confirmTaxiFragmentPre.getDriverInfo(this)
                    }
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create().show()
    }

    override fun getDriverInfo(): JSONObject {
        return JSONObject().apply {
            put("driverPhone", driverPhone)
        }
    }

    override fun getDriverInfo(t: HttpInEnty<HistoryDriverEntry>) {
        if (view == null) return
        // The single driver is shown through OrederListAda as a one-item list, and the null
        // listener makes a tap on the row do nothing.
        if (t.code == 200 && t.data != null) {
            AlertDialog.Builder(context)
                    .setTitle("司机信息")
                    .setAdapter(OrederListAda(context, listOf(t.data!!)), null)
                    .setNegativeButton("关闭") { dialog, _ -> dialog.dismiss() }
                    .create().show()
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun onFaild(errorMsg: String) {
        if (view == null) return
        // Marks the estimate line as failed, replacing the 正在估价… that estimate set.
        zhuanche_yugu_tv.text = "预估失败"
        ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (jiFeiPopupWindow.isShowing) jiFeiPopupWindow.dismiss()
    }
}

/** Shows the reply's estimate and keeps it for the order; without one the trip's last estimate stays, if any. */
internal fun showEstimate(t: HttpInEnty<JinEeEnt>, ent: TailoredEnt, tv: TextView) {
    // The reply's amount is kept only on code 200 with a value. Otherwise the server message is
    // toasted, and ent.estAmount keeps whatever it had.
    if (t.code == 200 && t.data?.estAmount != null) ent.estAmount = t.data?.estAmount
    else ToastUtils.showShortToast(tv.context, t.msg)
    // A null or zero amount shows no estimate. After rideEnt sets 0.0, a failed first reply gives
    // 暂无预估价, while a reply of 35.5 gives 预估价 35.5元.
    tv.text = if ((ent.estAmount ?: 0.0) > 0) "预估价 ${ent.estAmount}元" else "暂无预估价"
}

/**
 * Completes the parcelled trip (TailoredFragment fills points, addresses, transportWay and appointment) with the
 * member, the current tab's service and the defaults of a ride order; a missing parcel gives an empty trip.
 */
internal fun rideEnt(ent: TailoredEnt?, motorcycleType: String): TailoredEnt {
    val tailoredEnt = ent ?: TailoredEnt()
    // The member id is always overwritten from preferences and stored as a String.
    tailoredEnt.merberInfoId = SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id").toString()
    // serviceTypeId and areaId from the parcel win; only empty ones fall back to the current tab's
    // values.
    if (tailoredEnt.serviceTypeId.isNullOrEmpty()) tailoredEnt.serviceTypeId = BaseApplication.tabServiceTypeTag.toString()
    if (tailoredEnt.areaId.isNullOrEmpty()) tailoredEnt.areaId = BaseApplication.tabTag
    // Class, passenger count, carpool state, call-contact state and estimate are reset whatever
    // the parcel held.
    tailoredEnt.motorcycleType = motorcycleType
    tailoredEnt.memberNum = 1
    tailoredEnt.carpoolingState = Config.noCarpool
    tailoredEnt.callContactState = 2//不呼叫联系人
    tailoredEnt.estAmount = 0.0
    return tailoredEnt
}

//"起点 → 终点", plus the time of an appointment
internal fun tripText(ent: TailoredEnt): String {
    val trip = "${ent.startAddress} → ${ent.endAddress}"
    // Only an appointment trip adds the second line with its time.
    return if (ent.transportWay == Config.appointment) "$trip\n预约时间：${ent.appointment}" else trip
}

//"lat,lng" as the server and the other order screens write points
internal fun pointText(latLng: LatLng?): String = "${latLng?.latitude},${latLng?.longitude}"

//费率规则 body, as CostDetailsActivity builds it
internal fun priceRuleJson(ent: TailoredEnt): JSONObject {
    return JSONObject().apply {
        // areaName is the located city. org.json's put with a null value leaves the key out, so an
        // unknown location sends no areaName.
        put("areaName", BaseApplication.bdLocation?.city)
        put("serviceTypeId", ent.serviceTypeId)
        put("motorcycleType", ent.motorcycleType)
        put("transportWay", ent.transportWay)
    }
}

//预估价 body: the keys /getEstimatedPrice reads
internal fun estimatedPriceJson(ent: TailoredEnt): JSONObject {
    return JSONObject().apply {
        put("serviceTypeId", ent.serviceTypeId)
        // pointText reads both coordinates through safe calls, so a missing point is sent as
        // "null,null".
        put("startPoint", pointText(ent.startLatLng))
        put("endPoint", pointText(ent.endLatLng))
        put("motorcycleType", ent.motorcycleType)
    }
}

/**
 * 下单: the extras ForResponseActivity reads for tag 2002; saveMemberOrdeJson has the keys of
 * MyHuiFuService's order JSON, filled from the trip.
 */
internal fun saveMemberOrdeBundle(ent: TailoredEnt): Bundle {
    val json = JSONObject()
    json.put("merberInfoId", ent.merberInfoId)
    json.put("serviceTypeId", ent.serviceTypeId)
    json.put("areaId", ent.areaId)
    json.put("startPoint", pointText(ent.startLatLng))
    json.put("endPoint", pointText(ent.endLatLng))
    json.put("startAddress", ent.startAddress)
    json.put("endAddress", ent.endAddress)
    json.put("motorcycleType", ent.motorcycleType)
    json.put("transportWay", ent.transportWay)
    json.put("appointment", ent.appointment)
    json.put("memberNum", ent.memberNum)
    json.put("carpoolingState", ent.carpoolingState)
    // With no estimate yet, the order sends 0.0.
    json.put("estAmount", ent.estAmount ?: 0.0)//预估费用
    json.put("callContactState", ent.callContactState)
    // remark is "android" followed by the app's own versionName, read from the package manager.
    json.put("remark", "android" + BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName)//备注
    val bundle = Bundle()
    // Tag 2002 tells ForResponseActivity to place an order, and the order travels as one JSON
    // string.
    bundle.putInt("ForResponseActivityTag", 2002)
    bundle.putString("saveMemberOrdeJson", json.toString())
    return bundle
}
