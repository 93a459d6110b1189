/*
 * Shows one shared car's details and lets the user place either an immediate ("timely") or an
 * "appointment" order for it. initMyView reads "sn" and "shareCarId" from the arguments, wires the
 * click listeners and asks the presenter to load the car; findShareCar() builds that request, and
 * findShareCar(t) fills the views and keeps the response in mT. onResume fetches the three
 * authentication flags, which gate both order buttons: when all three are "1", transportWay is set
 * and an order is requested, otherwise the verification fragment replaces this one. A successful
 * order response swaps in GX_YongCheFragment, tagged 5502 for "timely" and 5501 for "appointment".
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GXXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.GX_XiangQingfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils

import java.util.Date

import org.json.JSONObject

/* 租车详情fragment*/

class GX_CheXiangqingFragment : BaseFragment<GXXiangQingfCon.IView, GX_XiangQingfPre>(), GXXiangQingfCon.IView {

    /**
     * Holds one shared fragment instance and one shared presenter. createPresenter always returns
     * that same presenter, so every instance of this class talks to one presenter object.
     */
    companion object {
        var insctence = GX_CheXiangqingFragment()

        var gX_XiangQingfPre = GX_XiangQingfPre()
    }

    /**
     * Last successful car-details response. It stays null until findShareCar succeeds, which is
     * why the cost-details and order paths check it first.
     */
    private var mT: GongXiangBaseEnt? = null
    /**
     * The three authentication flags stay "" until getAuthentication succeeds, and a user counts
     * as verified only when all three equal "1".
     */
    private var CashPledgeAuthentication: String? = ""
    private var driversAuthentication: String? = ""
    private var authentication: String? = ""
    /**
     * Set to "appointment" or "timely" just before saveShareCarOrder is requested, and read back
     * by saveShareCarOrder() when it builds the body.
     */
    private var transportWay: String? = "" // 用车方式
    private var sn: String? = ""
    /**
     * Starts at -1 until initMyView reads the arguments. Bundle.getLong gives 0 when the key is
     * missing, and null results only when there are no arguments at all.
     */
    private var shareCarId: Long? = -1

    /**
     * Only a 200 response updates the flags. Any other code keeps the previous values, which may
     * still be "".
     */
    override fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            CashPledgeAuthentication = t.data?.cashPledgeAuthentication
            driversAuthentication = t.data?.driversAuthentication
            authentication = t.data?.authentication
        }
    }

    /**
     * Request body for the authentication query. The member id comes from the "id" preference and
     * the car id from the arguments, not from mT.
     */
    override fun getAuthentication(): JSONObject {
        val `object` = JSONObject()
        `object`.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        `object`.put("shareCarId", shareCarId)
        `object`.put("source", "2")
        return `object`
    }


    /**
     * Closes the loading dialog opened by the order buttons, so a failed request does not leave it
     * on screen.
     */
    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    /**
     * The dialog is closed before the code is checked, and t.msg is toasted whatever the outcome.
     * A transportWay other than the two handled values navigates nowhere.
     */
    override fun saveShareCarOrder(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            // Copies distance and photo URL from the details response into the order, so the next
            // fragment receives them with it.
            t.data?.shareCarOrder?.distance = mT?.distance
            t.data?.shareCarOrder?.carPhoneUrl = mT?.carPhoneUrl
            if (t.data?.shareCarOrder?.transportWay == "timely") {
                // Reuses the single GX_YongCheFragment held in its companion, replacing its
                // arguments each time.
                val insctence = GX_YongCheFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YongCheFragmentTag", 5502)
                bundle.putParcelable("ShareCarOrder", t.data?.shareCarOrder)
                bundle.putParcelable("shareCar", t.data?.shareCar)
                insctence.setArguments(bundle)
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
            }
            if (t.data?.shareCarOrder?.transportWay == "appointment") {
                val insctence = GX_YongCheFragment.insctence
                val bundle = Bundle()
                bundle.putInt("GX_YongCheFragmentTag", 5501)
                bundle.putParcelable("ShareCarOrder", t.data?.shareCarOrder)
                bundle.putParcelable("shareCar", t.data?.shareCar)
                insctence.setArguments(bundle)
                uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * appointmentTime is the current time, formatted with TimerUtils.DEL_FORMAT_DATE, for both
     * order modes. serviceTypeId is the tab tag held in BaseApplication.
     */
    override fun saveShareCarOrder(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("transportWay", transportWay)
        val date = Date()
        val endDateStr = TimerUtils.DEL_FORMAT_DATE.format(date)
        jsonObject.put("appointmentTime", endDateStr)
        jsonObject.put("source", "2")
        jsonObject.put("remark", "test")
        jsonObject.put("shareCarId", mT?.shareCar!!.id)
        jsonObject.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonObject
    }

    /**
     * On 200 the response is stored in mT before the views are filled. The summary reads e.g.
     * carModelName "A", color "白", seat 5, distance 1.2 → "A-白-5座  |  距您1.2公里". Null fields print
     * as "null".
     */
    override fun findShareCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            mT = t.data
            val chexiangqing_chengxing_tv = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_chengxing_tv)
            chexiangqing_chengxing_tv.text = t.data?.shareCar?.carModelName + "-" + t.data?.shareCar?.vehicleColor + "-" + t.data?.shareCar?.seat + "座  |  距您" +
                    t.data?.distance + "公里"
            val path = t.data?.carPhoneUrl
            val imageView = view!!.findViewById<ImageView>(R.id.gx_che_xiangqing_tupian_iv)
            GlideUtils.uplodeImage1(context!!, path, imageView, 100, 40, R.mipmap.car_exp)
            val fuelType = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_chepai_iv)
            fuelType.text = t.data?.shareCar?.vehicleNo

            // 计费标准
            val tv_gx_che_xiangqing_jifei_tv = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_jifei_tv)
            // Per-minute overtime price plus per-km excess-mileage price: 0.5 and 1.2 give
            // "0.5元/分钟+1.2元/公里".
            tv_gx_che_xiangqing_jifei_tv.text = t.data?.shareCarPriceRule?.overTimePrice.toString() + "元/分钟+" + t.data?.shareCarPriceRule?.excessMileagePrice.toString() + "元/公里"

            // "electric" shows battery percent, and "gasoline" shows fuel litres. Both show the
            // endurance mileage. Any other fuel type leaves these two texts as the layout defines
            // them.
            if (t.data?.shareCar?.fuelType == "electric") {
                val chexiangqing_xuhang_tv = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhang_tv)
                chexiangqing_xuhang_tv.text = " 电量" + t.data?.shareCar?.power + "%"
                val chexiangqing_xuhangliang_tv = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhangliang_tv)
                chexiangqing_xuhangliang_tv.text = "约" + t.data?.shareCar?.enduranceMileage + "km"
            }
            if (t.data?.shareCar?.fuelType == "gasoline") {
                val chexiangqing_xuhang_tv = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhang_tv)
                chexiangqing_xuhang_tv.text = "油量" + t.data?.shareCar?.oilmass + "L"
                val chexiangqing_xuhangliang_tv = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_xuhangliang_tv)
                chexiangqing_xuhangliang_tv.text = "约" + t.data?.shareCar?.enduranceMileage + "km"
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * center is "latitude,longitude" from BaseApplication.bdLocation. With no location, both parts
     * print as "null".
     */
    override fun findShareCar(): JSONObject {
        val `object` = JSONObject()
        `object`.put("sn", sn)
        `object`.put("source", "2")
        `object`.put("center", BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude)
        return `object`
    }

    override fun createPresenter(): GX_XiangQingfPre = gX_XiangQingfPre


    /**
     * The flags are fetched again on every resume, so they are refreshed whenever the fragment
     * returns to the foreground, for instance after the verification screen. Event 5006 then
     * carries the host activity's simple class name.
     */
    override fun onResume() {
        super.onResume()
        gX_XiangQingfPre.getAuthentication(this) //获取认证状态
        EventBusUtils.post(5006, mActivity.javaClass.simpleName)
    }

    /**
     * Arguments are read before findShareCar is requested, because the request body built by
     * findShareCar() uses sn.
     */
    override fun initMyView(view: View) {
        sn = arguments?.getString("sn")
        shareCarId = arguments?.getLong("shareCarId")
        this.view!!.findViewById<Button>(R.id.gx_xiangqing_zhuanche_tv).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.gx_xiangqing_yuyue_tv).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.gx_che_xiangqing_f_ll).setOnClickListener(this)
        this.view!!.findViewById<RelativeLayout>(R.id.gx_che_xiangqing_jifeiguize_tv).setOnClickListener(this)
        gX_XiangQingfPre.findShareCar(this)
    }

    /**
     * The clicked view is matched by looking each candidate up again by id on every click.
     */
    override fun onClick(v: View?) {
        when {
            // Each ID is passed only when present. The order ID comes from the car-details response, not
            // from a placed order.
            v == view!!.findViewById<RelativeLayout>(R.id.gx_che_xiangqing_jifeiguize_tv) -> {
                if (mT == null) {
                    ToastUtils.showShortToast(context!!, "网络异常")
                    return
                }
                val bundle = Bundle()
                bundle.putInt("CostDetailsActivityTag", 6602)
                mT?.shareCarOrder?.id?.let { bundle.putLong("orderId", it) }
                mT?.shareCar?.id?.let { bundle.putLong("shareCarId", it) }
                openActivity(CostDetailsActivity::class.java, false, bundle)
            }

            // Request code 5507 ties this launch to the branch handled in onActivityResult.
            v == view!!.findViewById<LinearLayout>(R.id.gx_che_xiangqing_f_ll) -> {
                val bundle = Bundle()
                bundle.putInt("SearchActivityTag", 1003)
                openActivity(SearchActivity::class.java, false, 5507, bundle)
            }
            // The checks run in this order: authentication flags, then loaded details, then
            // connectivity. The dialog shown here is closed by saveShareCarOrder(t) or onFaild.
            v == view!!.findViewById<Button>(R.id.gx_xiangqing_yuyue_tv) -> {
                if (authentication == "1" && driversAuthentication == "1" && CashPledgeAuthentication == "1") {
                    if (mT == null) {
                        ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                        return
                    }
                    if (isNetConnectUtil.getConnectedType(context)) {
                        if (!InitLoginingDlg.isShowing())
                            InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后", false)
                        transportWay = "appointment"
                        gX_XiangQingfPre.saveShareCarOrder(this)
                    } else {
                        ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                    }
                } else {
                    // transportWay holds the value from the last order attempt, or "" if none has
                    // been made yet, when it is passed to the verification fragment.
                    val insctence = GX_YanZhengFragment.insctence
                    val bundle = Bundle()
                    bundle.putInt("GX_YanZhengFragmentTag", 6201)
                    bundle.putLong("shareCarId", shareCarId!!)
                    bundle.putString("transportWay", transportWay!!) //用车类型
                    insctence.setArguments(bundle)
                    uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
                }
            }
            // Same flow as the appointment button, but the order is sent with transportWay
            // "timely".
            v == view!!.findViewById<Button>(R.id.gx_xiangqing_zhuanche_tv) -> {
                if (authentication == "1" && driversAuthentication == "1" && CashPledgeAuthentication == "1") {
                    if (mT == null) {
                        ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                        return
                    }
                    if (isNetConnectUtil.getConnectedType(context)) {
                        if (!InitLoginingDlg.isShowing())
                            InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后", false)
                        transportWay = "timely"
                        gX_XiangQingfPre.saveShareCarOrder(this)
                    } else {
                        ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                    }
                } else {
                    val insctence = GX_YanZhengFragment.insctence
                    val bundle = Bundle()
                    bundle.putInt("GX_YanZhengFragmentTag", 6201)
                    bundle.putLong("shareCarId", shareCarId!!)
                    bundle.putString("transportWay", transportWay!!) //用车类型
                    insctence.setArguments(bundle)
                    uploadFragmentView(R.id.gongxiang_a_fragment, insctence, true)
                }
            }
        }
    }


    /**
     * Only request 5507 with result code 1 is handled. The whole extras bundle is kept as the
     * return-point view's tag, and its "city" becomes the view's text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bundle = data?.extras
        if (requestCode == 5507 && resultCode == 1) {
            val chexiangqing_huanchedian_tv = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_huanchedian_tv)
            chexiangqing_huanchedian_tv.tag = bundle
            val chexiangqing_huanchedian_tv1 = view!!.findViewById<TextView>(R.id.gx_che_xiangqing_huanchedian_tv)
            chexiangqing_huanchedian_tv1.text = bundle?.getString("city")
        }
    }


    override fun initData() {}


    override fun initView(): Int {
        return R.layout.fragment_gx__che_xiangqing
    }
}
