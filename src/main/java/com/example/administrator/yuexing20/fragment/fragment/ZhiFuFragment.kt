/*
 * Drives a payment screen for four order kinds (0 parking, 1 carpool, 2 trip reservation, 3 car
 * rental), chosen by a tag read from the fragment arguments. In initMyView it reads the order id
 * and tag, inflates a per-kind summary view and builds one reusable confirmation dialog. In
 * onResume it asks the shared presenter for coupons and cost details; each no-argument override
 * builds a request body, and the matching HttpInEnty override fills labels and stores the price
 * and points values. A payment button opens the dialog, and confirming it starts a WeChat, Alipay
 * or points payment. Success leads to dismisDialog, which closes the screen and usually opens the
 * evaluation screen.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.EvaluateActivity
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ZhiFufCon
import com.example.administrator.yuexing20.fragment.httpEnty.Coupon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.presenter.ZhiFufPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements the contract view, so the presenter calls back into the paired overloads below. Each
 * pair shares a name: one returns a JSONObject body, the other receives the parsed reply.
 */
class ZhiFuFragment : BaseFragment<ZhiFufCon.IView, ZhiFufPre>(), ZhiFufCon.IView {


    /**
     * One fragment instance and one presenter shared by every user of this class. createPresenter
     * hands out the same zhiFufPre, so every ZhiFuFragment talks to one presenter object.
     */
    companion object {
        var insctence = ZhiFuFragment()
        var zhiFufPre = ZhiFufPre()
    }


    /**
     * Tag put on the Alipay result Message; it must stay equal to the 0 branch in
     * handler.handleMessage, or results are dropped by the empty else branch.
     */
    private var SDK_PAY_FLAG = 0


    /**
     * Built once in initMyView and reused for every payment method; showZhifuAlert only swaps its
     * text and confirm listener. It must not be touched before initMyView runs.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var alertDialogView: View


    /**
     * Last coupon list from findCouponCodeList; null or empty makes the coupon row show a toast
     * instead of opening the coupon picker.
     */
    private var couponListEnt: List<Coupon>? = null


    /**
     * Only set for tag 1 from parcelable arguments; onClick on the details row dereferences both
     * ids with !!, so carpool mode needs both arguments.
     */
    private var shareCar: ShareCarX? = null
    private var shareCarOrder: ShareCarOrder? = null

    /**
     * Summary view inflated per tag in initMyView and added to the zhifu_fragment container; the
     * parking callbacks write into it through ?. calls, so they do nothing when it is null.
     */
    private var tingCheZhiFuview: View? = null

    /* 积分抵扣金额以及后台接口需要从详情返回的实体里面去拿 */
    private var needIntegrate: String? = ""
    /**
     * Price shown in the payment dialog texts. When it is still null, string concatenation in
     * onClick prints "null".
     */
    private var favourablePrice: String? = ""
    private var tingCheBaseEnt: TingCheBaseEnt? = TingCheBaseEnt()


    /**
     * Created on the thread that builds the fragment, so Alipay results posted from the worker
     * thread in paySign are handled there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Only the SDK_PAY_FLAG code is handled. The reply is a JSONObject built from the
                // Alipay result string; getString throws JSONException if resultStatus or memo is
                // missing.
                0 -> {
                    val jsonObject = msg.obj as JSONObject
                    val resultStatus = jsonObject.getString("resultStatus")
                    Log.i("jsonObject", jsonObject.toString())
                    when (resultStatus) {
                        "9000" -> {
                            dismisDialog()
                        }
                        else -> {
                            ToastUtils.showShortToast(context!!, jsonObject.getString("memo"))
                        }
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * Order kind: 0 parking, 1 carpool, 2 trip reservation, 3 car rental. Bundle.getInt returns 0
     * for a missing key, so absent arguments without the key fall into parking mode; null only
     * when arguments itself is null.
     */
    private var zhiFuFragmentTag: Int? = -1
    /**
     * Order id sent in most request bodies. For parking it goes out under the key "parkOrderId",
     * for carpool and rental as "orderId", and for payment signing as "memberOrderId".
     */
    private var memberOrderId: Long? = -1
    /**
     * Only used for parking (tag 0), where updateMemberIntegration sends it as orderNum instead of
     * an order id.
     */
    private var orderNum: String? = ""
    /**
     * -1 means no coupon. The coupon event (what1 60) sets it, and it is sent with every update
     * and payment request.
     */
    private var couponId: Int? = -1

    /**
     * true means onResume calls the find* lookups; false means it calls the update* variants that
     * also send couponId. zhiFuEvent sets it to false whenever a coupon other than -1 is picked.
     */
    private var saveCostDetailsTag = true   //可以使用这个开关来决定是保存还是更新明细

    /**
     * Passed as-is to CostDetailsActivity for every tag except 1. It is only ever the
     * default-constructed instance.
     */
    private var findCostDetailsEnt = FindCostDetailsEnt()


    /*-----------------------拼车明细start-----------------------*/
    override fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        // All four carpool and rental reply handlers share this shape. On code 200 they cache
        // needIntegrate and favourablePrice for the dialog texts and fill the points balance,
        // total and points-deduction labels. Any other code changes nothing and shows nothing.
        if (t.code == 200) {
            needIntegrate = t.data?.needIntegrate
            favourablePrice = t.data?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).text = t.data?.memberIntegration
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text = t.data?.favourablePrice.toString()

            // String? plus String yields "null个积分" when the reply has no needIntegrate.
            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).text = t.data?.needIntegrate + "个积分"
        }
    }

    /**
     * Carpool lookup body. "source" "2" is added to every carpool request in this class (cost,
     * coupon, paySign, points). Example with order 88: {"orderId":88,"source":"2"}.
     */
    override fun findShareCarCostDetails(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("orderId", memberOrderId)
        jsonObject.put("source", "2")
        return jsonObject
    }

    override fun updateShareCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            needIntegrate = t.data?.needIntegrate
            favourablePrice = t.data?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).text = t.data?.memberIntegration
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text = t.data?.favourablePrice.toString()

            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).text = t.data?.needIntegrate + "个积分"
        }
    }

    /**
     * Same as the carpool lookup plus couponId; used once a coupon is chosen, e.g.
     * {"orderId":88,"couponId":5,"source":"2"}.
     */
    override fun updateShareCostDetails(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("orderId", memberOrderId)
        jsonObject.put("couponId", couponId)
        jsonObject.put("source", "2")
        return jsonObject
    }

    /*-----------------------拼车明细over-----------------------*/


    /*-----------------------租车明细start-----------------------*/
    override fun updateCarRentalDetails(t: HttpInEnty<ZuCheBaseEnt>) {
        if (t.code == 200) {
            needIntegrate = t.data?.needIntegrate
            favourablePrice = t.data?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).text = t.data?.memberIntegration
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text = t.data?.favourablePrice.toString()

            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).text = t.data?.needIntegrate + "个积分"
        }
    }

    /**
     * Rental bodies carry no source; this update form adds couponId to the orderId sent by
     * findCarRentalDetails.
     */
    override fun updateCarRentalDetails(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("orderId", memberOrderId)
        jsonObject.put("couponId", couponId)
        return jsonObject
    }


    override fun findCarRentalDetails(t: HttpInEnty<ZuCheBaseEnt>) {
        if (t.code == 200) {
            needIntegrate = t.data?.needIntegrate
            favourablePrice = t.data?.favourablePrice
            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).text = t.data?.memberIntegration
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text = t.data?.favourablePrice.toString()

            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).text = t.data?.needIntegrate + "个积分"
        }
    }

    override fun findCarRentalDetails(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("orderId", memberOrderId)
        return jsonObject
    }


    /*-----------------------租车明细over-----------------------*/


    private fun dismisDialog() {
        // The isShowing guard makes this idempotent. Both the Alipay handler and the event bus
        // success path call it, and only the first call while the dialog is open does anything.
        if (alertDialog.isShowing) {
            alertDialog.dismiss()

            // Leaves the payment screen before opening the next one, so the back stack no longer
            // holds this fragment.
            mActivity.onBackPressed()
            ////0:停车支付页面,1：拼车支付页面，2：行程预约，3.租车服务界面
            if (zhiFuFragmentTag == null || zhiFuFragmentTag != 3) {
                /*支付完后跳转到评价界面*/
                val bundle = Bundle()
                // Every tag except 3 (rental) opens the evaluation screen. It passes the tag under
                // "zhiFuFragmentTag", a different key from the "ZhiFuFragmentTag" read in
                // initMyView.
                bundle.putInt("zhiFuFragmentTag", zhiFuFragmentTag!!)
                bundle.putLong("memberOrderId", memberOrderId!!)
                openActivity(EvaluateActivity::class.java, false, bundle)
            }


        }
    }

    /*-----------------------停车支付-----------------------*/

    override fun updateParkCostDetailed(t: HttpInEnty<TingCheBaseEnt>) {
        // Parking reply handler. Unlike the carpool and rental ones, it also keeps the whole
        // entity in tingCheBaseEnt and fills the parking summary view. It then toasts the server
        // message on success and on failure.
        if (t.code == 200) {
            tingCheBaseEnt = t.data
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_weizhi_tv)?.text = t.data?.parkOrder?.parkName
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_shijian_tv)?.text = "预约时间:" + t.data?.parkOrder?.createDate
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_shiru_shijian_tv)?.text = "驶入时间:" + t.data?.parkOrder?.startDate
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_shichu_shijian_tv)?.text = "驶出时间:" + t.data?.parkOrder?.endDate
            // Area name and space number are joined with two spaces, e.g. "停车位:B区  12".
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_tingchewei_tv)?.text = "停车位:" + t.data?.areaName + "  " + t.data?.parkingSpace

            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).text = t.data?.memberIntegration
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text = t.data?.favourablePrice.toString()
            favourablePrice = t.data?.favourablePrice
            needIntegrate = t.data?.needIntegrate

            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).text = t.data?.needIntegrate.toString() + "个积分"
        }
        // Runs outside the code check, so the user sees t.msg for every reply, including errors.
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Parking bodies key the id as "parkOrderId", not "orderId". Example with a coupon:
     * {"parkOrderId":31,"couponId":5}.
     */
    override fun updateParkCostDetailed(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("parkOrderId", memberOrderId)
        jsonObject.put("couponId", couponId)
        return jsonObject
    }


    override fun findParkCostDetailedByOrder(t: HttpInEnty<TingCheBaseEnt>) {
        if (t.code == 200) {
            tingCheBaseEnt = t.data
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_weizhi_tv)?.text = t.data?.parkOrder?.parkName
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_shijian_tv)?.text = "预约时间:" + t.data?.parkOrder?.createDate
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_shiru_shijian_tv)?.text = "驶入时间:" + t.data?.parkOrder?.startDate
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_shichu_shijian_tv)?.text = "驶出时间:" + t.data?.parkOrder?.endDate
            tingCheZhiFuview?.findViewById<TextView>(R.id.tingche_tingchewei_tv)?.text = "停车位:" + t.data?.areaName + "  " + t.data?.parkingSpace

            requireView().findViewById<TextView>(R.id.zhifu_fragment_shuliang_tv).text = t.data?.memberIntegration
            requireView().findViewById<TextView>(R.id.zhifu_fragment_heji_tv).text = t.data?.favourablePrice.toString()
            favourablePrice = t.data?.favourablePrice
            needIntegrate = t.data?.needIntegrate

            requireView().findViewById<TextView>(R.id.zhifu_fragment_jifen_dikou_tv).text = t.data?.needIntegrate.toString() + "个积分"
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    override fun findParkCostDetailedByOrder(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("parkOrderId", memberOrderId)
        return jsonObject
    }

    /*-----------------------停车支付结束-----------------------*/


    override fun onFaild(errorMsg: String) {
        // Closes the loading dialog left open by showZhifuAlert and shows a generic network toast.
        // The empty catch means a detached fragment, where context!! throws, ends silently.
        try {
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            ToastUtils.showShortToast(context!!, "网络异常")
        } catch (e: Exception) {
        }

    }

    /**
     * Alipay signing reply. The loading dialog is closed first so it never stays up after either
     * outcome; t.data is the signed order string handed to the SDK.
     */
    override fun paySign(t: HttpInEnty<String>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The
            // result string is wrapped as JSON and posted to handler, because views may only be
            // touched on the handler's thread.
            Thread(Runnable {
                //支付宝支付的异步任务
                val aliPay = PayTask(mActivity)
                val result = aliPay.payV2(t.data, true)
                val jsonObject = JSONObject(result)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = jsonObject
                handler.sendMessage(msg)
            }).start()
        }
    }

    /**
     * Alipay signing body. Example for carpool order 15 without coupon:
     * {"source":"2","couponId":-1,"memberOrderId":15}; other tags omit source.
     */
    override fun paySign(): JSONObject {
        val jsonObject = JSONObject()
        if (zhiFuFragmentTag != null && zhiFuFragmentTag == 1) {
            jsonObject.put("source", "2")
        }
        jsonObject.put("couponId", couponId)
        jsonObject.put("memberOrderId", memberOrderId)


        return jsonObject
    }


    override fun createPresenter(): ZhiFufPre {
        return zhiFufPre
    }

    /**
     * WeChat signing body: the order id and couponId, with no source for any tag.
     */
    override fun wChatpaySign(): JSONObject {

        val jsonObject = JSONObject()
        jsonObject.put("memberOrderId", memberOrderId)
        jsonObject.put("couponId", couponId)
        return jsonObject
    }

    /**
     * WeChat signing reply. On success it stores the returned appId in BaseApplication.appId,
     * registers it, and sends a PayReq built from the server's fields. The fixed packageValue
     * "Sign=WXPay" is what the WeChat pay request expects.
     */
    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
            BaseApplication.appId = t.data?.appId!!
            val msgApi = WXAPIFactory.createWXAPI(context, null)
            msgApi.registerApp(t.data?.appId)
            // Sends the request only when the installed client reports at least this support
            // level. Otherwise the method ends after the toast, with no further message.
            if (msgApi.wxAppSupportAPI >= 620823808) {
                val request = PayReq()
                request.appId = t.data?.appId

                request.partnerId = t.data?.mch_id
                request.prepayId = t.data?.prepay_id
                request.packageValue = "Sign=WXPay"
                request.nonceStr = t.data?.nonceStr
                request.timeStamp = t.data?.timeStamp
                request.sign = t.data?.paySign

                msgApi.sendReq(request)
            }
        }
    }


    /**
     * Points payment reply. Success needs no SDK round trip, so it calls dismisDialog directly and
     * then reports how many points were used; failure only shows the server message.
     */
    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>, b: Boolean) {

        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            dismisDialog()
            ToastUtils.showShortToast(context!!, "支付成功，使用" + t.data?.needIntegral + "个积分")
        }

    }

    /**
     * Points payment body varies by tag: parking sends orderNum, carpool sends orderId and source
     * "2", and tags 2 and 3 send neither. Every tag adds the stored member id and couponId, e.g.
     * {"memberInfoId":7,"couponId":-1} for rental.
     */
    override fun updateMemberIntegration(): JSONObject {

        val jsonObject = JSONObject()
        if (zhiFuFragmentTag != null && zhiFuFragmentTag == 0) {
            jsonObject.put("orderNum", orderNum)
        }
        if (zhiFuFragmentTag != null && zhiFuFragmentTag == 1) {
            jsonObject.put("orderId", memberOrderId)
            jsonObject.put("source", "2")
        }
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context!!, "id"))
        jsonObject.put("couponId", couponId)
        return jsonObject
    }

    override fun onResume() {
        super.onResume()
        //0:停车支付页面,1：拼车支付页面，2：行程预约，3.租车服务界面
        val v = mActivity.window.decorView
        // The lookups are posted to the decor view, so they run after the resume pass has finished
        // and the layout they write into is attached. They repeat on every resume, including the
        // return from the coupon picker, which is how a newly chosen coupon reprices the order.
        v.post {
            when (zhiFuFragmentTag) {
                0 -> {
                    zhiFufPre.findCouponCodeList(this@ZhiFuFragment, zhiFuFragmentTag!!)
                    if (saveCostDetailsTag) {
                        zhiFufPre.findParkCostDetailedByOrder(this@ZhiFuFragment)
                    } else {
                        zhiFufPre.updateParkCostDetailed(this@ZhiFuFragment)
                    }
                }
                1 -> {
                    zhiFufPre.findCouponCodeList(this@ZhiFuFragment, zhiFuFragmentTag!!)
                    if (saveCostDetailsTag) {
                        zhiFufPre.findShareCarCostDetails(this@ZhiFuFragment)
                    } else {
                        zhiFufPre.updateShareCostDetails(this@ZhiFuFragment)
                    }
                }
                // Trip reservations only load coupons; no cost-detail request is made, so the
                // price and points stay empty unless set elsewhere.
                2 -> {
                    zhiFufPre.findCouponCodeList(this@ZhiFuFragment, zhiFuFragmentTag!!)
                }
                3 -> {
                    zhiFufPre.findCouponCodeList(this@ZhiFuFragment, zhiFuFragmentTag!!)
                    if (saveCostDetailsTag) {
                        zhiFufPre.findCarRentalDetails(this@ZhiFuFragment)
                    } else {
                        zhiFufPre.updateCarRentalDetails(this@ZhiFuFragment)
                    }
                }
            }
        }


    }


    /**
     * Sticky, so a matching event posted before registration is still delivered when initMyView
     * registers. MAIN_ORDERED queues delivery on the main thread in posting order.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun zhiFuEvent(xingchengEvent: MessageEvent<EventBusUEnt<Int>>) {
        when (xingchengEvent.msg?.what) {
            "XingChengZhFragmentTag" -> {

                //0支付成功 -2取消支付 60选择了优惠券

                when (xingchengEvent.msg?.what1) {
                    // Payment-success event; shares dismisDialog with the Alipay and points paths.
                    0 -> {

                        dismisDialog()
                    }
                    -2 -> {
                        ToastUtils.showShortToast(context!!, "取消支付")
                    }
                    // Coupon chosen. Example: data 5 makes couponId 5 and saveCostDetailsTag
                    // false, so the next onResume calls the update* lookups with couponId 5. Data
                    // -1 restores the find* lookups.
                    60 -> {
                        couponId = xingchengEvent.msg?.data
                        //-1表示没有使用优惠券，其他的就是使用了优惠券
                        saveCostDetailsTag = couponId != null && couponId == -1
                    }
                }
            }
        }
    }


    override fun initData() {
    }


    override fun initView(): Int {
        return R.layout.fragment_zhi_fu
    }

    /**
     * Must run before any click or reply handler, since it fills the tag, ids and the lateinit
     * dialog fields they use.
     */
    override fun initMyView(view: View) {
        //0:停车支付页面,1：拼车支付页面，2：行程预约，3.租车服务界面
        val mbundle = arguments
        zhiFuFragmentTag = arguments?.getInt("ZhiFuFragmentTag")
        memberOrderId = mbundle?.getLong("memberOrderId")
        orderNum = arguments?.getString("orderNum")
        // Resets coupon state on every view creation before registering, so a sticky coupon event
        // delivered by register can still override these defaults.
        saveCostDetailsTag = true
        couponId = -1
        EventBusUtils.register(this)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_details_tv).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.zhifu_fragment_youhuijuan_rl).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_weixin_s).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.zhifubao_fragment_s).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.zhifu_fragment_jifen_s).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_yinhangka_s).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.zhifu_fragment_yikatong_s).setOnClickListener(this)

        when (zhiFuFragmentTag) {
            0 -> {
                // Tags 0 to 2 show the summary container; tag 3 hides it, but a view is still
                // inflated and added below.
                requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).visibility = View.VISIBLE
                //0:停车支付页面,1：拼车支付页面，2：行程预约，3.租车服务界面
                tingCheZhiFuview = View.inflate(context, R.layout.tingcheng_zhifu_view, null)

            }
            1 -> {/*共乘支付*/
                shareCar = arguments?.getParcelable("shareCar")
                shareCarOrder = arguments?.getParcelable("shareCarOrder")


                requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).visibility = View.VISIBLE
                tingCheZhiFuview = View.inflate(context, R.layout.gongxiang_zhifu_view, null)

                //车型车色，车牌号
                tingCheZhiFuview!!.findViewById<TextView>(R.id.gongxiang_chexing_tv).text = "" + shareCar?.vehicleColor + "-" + shareCar?.carModelName + "-" + shareCar?.vehicleNo
            }
            2 -> {/*行程预约支付*/
                //0:停车支付页面,1：拼车支付页面，2：行程预约，3.租车服务界面
                requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).visibility = View.VISIBLE
                tingCheZhiFuview = View.inflate(context, R.layout.diandan_zhifu_view, null)
            }
            3 -> {/*租车服务*/
                //0:停车支付页面,1：拼车支付页面，2：行程预约，3.租车服务界面
                requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).visibility = View.GONE
                tingCheZhiFuview = View.inflate(context, R.layout.diandan_zhifu_view, null)
            }
        }


        // Adds whichever summary view the tag chose. onDestroyView clears the container again.
        requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).addView(tingCheZhiFuview)



        /**
         * 支付弹框
         */
        val builder = AlertDialog.Builder(context!!)
        alertDialogView = View.inflate(context, R.layout.during_zhifudialog_view, null)
        // queren_tv first gets this fragment as listener, but showZhifuAlert replaces it before
        // the dialog is first shown. fanhui_tv keeps this fragment and is handled in onClick.
        alertDialogView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        alertDialogView.findViewById<TextView>(R.id.fanhui_tv).setOnClickListener(this)

        builder.setView(alertDialogView)
        alertDialog = builder.create()
    }


    /**
     * zhifuTag picks the payment method: 0 WeChat, 1 Alipay, 2 points, 3 bank card, 4 transit
     * card.
     */
    private fun showZhifuAlert(zhifuTag: Int, string: String) {
        /* 0:微信支付
         1：支付宝
         2:积分抵扣
         3:银行卡支付
         4：一卡通

         */
        alertDialogView.findViewById<TextView>(R.id.duirzhifudailog_zhifu_tv).text = string
        alertDialog.show()
        // A new confirm listener is set on each call, so the captured zhifuTag always matches the
        // button that opened the dialog.
        alertDialogView.findViewById<TextView>(R.id.queren_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // With no connection it returns before the loading dialog appears, so no loading
                // state is left open.
                if (!isNetConnectUtil.getConnectedType(context)) {
                    ToastUtils.showShortToast(context!!, "网络异常,无法完成支付,请稍后重试")
                    return
                }
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在加载安全支付环境", false)
                }
                when (zhifuTag) {
                    0 -> zhiFufPre.wChatpaySign(this@ZhiFuFragment)
                    1 -> {

                        zhiFufPre.paySign(this@ZhiFuFragment, zhiFuFragmentTag!!)

                    }
                    // Points payment passes 1 for carpool and 0 for every other tag as the third
                    // argument.
                    2 -> if (zhiFuFragmentTag != null && zhiFuFragmentTag == 1) {
                        zhiFufPre.updateMemberIntegration(this@ZhiFuFragment, true, 1)
                    } else {
                        zhiFufPre.updateMemberIntegration(this@ZhiFuFragment, true, 0)

                    }
                    // Bank card and transit card are not wired to any request. They undo the
                    // loading dialog just shown, close the confirmation and report the method as
                    // unavailable.
                    3 -> {
                        if (InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.closeLoginingDlg()
                        }
                        if (alertDialog.isShowing) {
                            alertDialog.dismiss()
                            ToastUtils.showShortToast(context!!, "暂未开通")
                        }

                    }
                    4 -> {
                        if (InitLoginingDlg.isShowing()) {
                            InitLoginingDlg.closeLoginingDlg()
                        }
                        if (alertDialog.isShowing) {
                            alertDialog.dismiss()
                            ToastUtils.showShortToast(context!!, "暂未开通")
                        }
                    }
                }
            }
        })
    }

    /**
     * Any non-200 reply is shown the same as an empty list. couponListEnt is only replaced on 200,
     * so a failed reload keeps the previous list for the coupon row check.
     */
    override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        if (t.code == 200) {
            couponListEnt = t.data?.couponList
            if (t.data?.couponList.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.zhifu_fragment_isyouhui_tv).text = "无可用"
            } else {
                requireView().findViewById<TextView>(R.id.zhifu_fragment_isyouhui_tv).text = "有可用优惠券"
            }
        } else {
            requireView().findViewById<TextView>(R.id.zhifu_fragment_isyouhui_tv).text = "无可用"
        }
    }

    /**
     * Coupon query body: carpool adds source "2"; memberOrderId!! throws if the arguments had no
     * bundle.
     */
    override fun findCouponCodeList(): JSONObject {
        val jsonObject = JSONObject()
        if (zhiFuFragmentTag != null && zhiFuFragmentTag == 1) {
            jsonObject.put("source", "2")
        }
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("memberOrderId", memberOrderId!!)
        return jsonObject
    }

    override fun onClick(v: View) {

        // Views are matched by identity against fresh findViewById lookups, so each branch handles
        // only one exact view instance.
        if (v === requireView().findViewById<View>(R.id.zhifu_fragment_details_tv)) {//点击费用明细
            // Every tag except 1 opens cost details with code 6600 and the default
            // findCostDetailsEnt. Carpool uses code 6601 with the order id and shareCar id, and
            // both parcelables must be present.
            if (zhiFuFragmentTag == null || zhiFuFragmentTag != 1) {

                //0:停车明细,1：拼车明细，2：行程明细，3 租车服务明细
                val bundle = Bundle()
                bundle.putParcelable("findCostDetailsEnt", findCostDetailsEnt)
                bundle.putInt("CostDetailsActivityTag", 6600)

                openActivity(CostDetailsActivity::class.java, false, bundle)

            } else {
                //0:停车明细,1：拼车明细，2：行程明细
                val bundle = Bundle()
                bundle.putInt("CostDetailsActivityTag", 6601)
                bundle.putLong("orderId", shareCarOrder?.id!!)
                bundle.putLong("shareCarId", shareCar?.id!!)
                openActivity(CostDetailsActivity::class.java, false, bundle)
            }
        } else if (v === requireView().findViewById<View>(R.id.zhifu_fragment_youhuijuan_rl)) {
            if (couponListEnt.isNullOrEmpty()) {
                ToastUtils.showShortToast(context!!, "暂无优惠券")
            } else {
                // Reuses YouHuiJuanFragment's shared instance, replacing its arguments each time.
                // Code 1100 and the member and order ids tell it which coupons to list.
                val mIsec = YouHuiJuanFragment.insctence

                val bundle = Bundle()
                bundle.putInt("YouHuiJuanFragmentTag", 1100)
                bundle.putLong("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
                bundle.putLong("memberOrderId", memberOrderId!!)
                mIsec.arguments = bundle


                // Rental screens host fragments in zuche_a_fragment; every other tag uses
                // response_fragment.
                if (zhiFuFragmentTag == null || zhiFuFragmentTag != 3) {
                    uploadFragmentView(R.id.response_fragment, mIsec, true)
                } else {
                    uploadFragmentView(R.id.zuche_a_fragment, mIsec, true)
                }


            }
        } else if (v === requireView().findViewById<View>(R.id.zhifu_fragment_weixin_s)) {//微信支付
            // Dialog texts embed the cached values from the cost replies, e.g. favourablePrice
            // "12.5" gives "使用微信支付12.5元费用".
            showZhifuAlert(0, "使用微信支付" + favourablePrice + "元费用")
        } else if (v === requireView().findViewById<View>(R.id.zhifubao_fragment_s)) {//支付宝支付
            showZhifuAlert(1, "使用支付宝支付" + favourablePrice + "元费用")
        } else if (v === requireView().findViewById<View>(R.id.zhifu_fragment_jifen_s)) {//积分抵扣
            showZhifuAlert(2, "使用" + needIntegrate + "个积分支付费用")
        } else if (v === requireView().findViewById<View>(R.id.zhifu_fragment_yinhangka_s)) {//银行卡支付
            showZhifuAlert(3, "使用银行卡支付" + favourablePrice + "元费用")
        } else if (v === requireView().findViewById<View>(R.id.zhifu_fragment_yikatong_s)) {//一卡通
            showZhifuAlert(4, "使用一卡通支付" + favourablePrice + "元费用")
        } else if (v === alertDialogView.findViewById<View>(R.id.fanhui_tv)) {//返回
            alertDialog.dismiss()
        }


    }

    /**
     * Empties the summary container and unregisters from the event bus so coupon and payment
     * events stop reaching this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<FrameLayout>(R.id.zhifu_fragment).removeAllViews()
        EventBusUtils.unregister(this)
    }


}
