/*
 * Shows a trip in progress and then its payment panel, and drives the whole flow through a shared
 * presenter that calls back into this view. The argument orderTypeTag picks the start. For 1008,
 * the trip price is polled every three seconds. For 1009, it is requested once. For 1010 and 1011,
 * the fragment goes straight to the payment panel. Each no-argument contract method builds the
 * JSON body for a request, and its overload taking HttpInEnty receives the reply. Fields such as
 * couponId, t, findCostDetailsEnt and saveCostDetailsTag carry state between those replies and the
 * EventBus coupon event. initMyView must run before any click, dialog or price request, because it
 * creates the lateinit dialog and location fields.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.EvaluateActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Coupon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.presenter.XingChengZhfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Implements the contract's IView, so the presenter can pull request bodies from this fragment and
 * push results back into it.
 */
class XingChengZhFragment: BaseFragment<XingChengZhfragmentCon.IView, XingChengZhfragmentPre>(),XingChengZhfragmentCon.IView{

    /**
     * Closes the loading dialog if it is open and shows a generic network toast. The try swallows
     * any exception, such as the NullPointerException from context!! once the fragment is
     * detached.
     */
    override fun onFaild(errorMsg: String) {
        try {
            if (InitLoginingDlg.isShowing())InitLoginingDlg.closeLoginingDlg()
            ToastUtils.showShortToast(context!!, "网络异常")
        }catch (e:Exception){}
    }

    /**
     * Assigned only in the 1008 branch of initMyView. Every unsubscribe() call is therefore
     * wrapped in try, because reading an uninitialised lateinit throws.
     */
    private lateinit var subscribe: Subscription
    override fun findMemberIntegration(t: Int) {
    }
    /**
     * Used as Message.what for the payment result. handleMessage acts only on what == 0, so this
     * value and that check must stay equal.
     */
    private var SDK_PAY_FLAG = 0
    //支付回调
    private var handler = object: Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Expects msg.obj to be the JSONObject built in paySign. Any other what value is
            // ignored.
            if (msg.what == 0) {
                val jsonObject = msg.obj as JSONObject
                val string = jsonObject.getString("resultStatus")
                Log.i("jsonObject",jsonObject.toString())
                // Only the resultStatus "9000" goes on to dismisDialog and the next screen. Every
                // other status just shows the returned memo text and leaves the payment panel
                // open.
                if (string == "9000") {
                    //app界面里处理支付结果
                    dismisDialog()
                } else {
                    //app界面里处理支付结果
                    ToastUtils.showShortToast(context!!,jsonObject.getString("memo"))
                }
            }
        }
    }
    /**
     * Means no coupon while -1. The coupon event with what1 60 changes it. paySign, wChatpaySign,
     * saveCostDetails and updateMemberIntegration all send it.
     */
    private var couponId: Int? = -1

    /**
     * memberOrderId, orderTypeTag, orderNum and forResponseActivityTag are copied from the
     * arguments in initMyView. They stay at these defaults until it runs.
     */
    private var memberOrderId: Long = -1L
    private var orderTypeTag: Int = -1
    private var orderNum = ""
    private var forResponseActivityTag: Int? = -1
    override fun initView(): Int = R.layout.fragment_xing_cheng_zh

    override fun initData() {
    }

    /**
     * Returns the presenter held in the companion object, not a new one, so every instance of this
     * fragment shares it.
     */
    override fun createPresenter(): XingChengZhfragmentPre {
        return XingChengZhfragmentPre
    }

    /**
     * baojingDiaX is created in onClick before the alarm request is sent, which is why it is
     * non-null by the time this reply arrives.
     */
    override fun saveAlarmCenter(t: HttpInEnty<SaveAlarmCenterEnt>) {
        ToastUtils.showShortToast(context!!, t.msg)
        baojingDiaX!!.dismiss()
    }

    /**
     * The coordinate string is "latitude,longitude" from the shared location; for example, 30.5
     * and 114.3 give "30.5,114.3". With no location fix, both parts read "null" and incident is
     * null.
     */
    override fun saveAlarmCenter(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("type", "member")
        jsonObject.put("coordinate", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        jsonObject.put("incident", BaseApplication.bdLocation?.address?.address)
        jsonObject.put("memberOrderId", memberOrderId)
        return jsonObject
    }

    override fun wChatpaySign(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberOrderId", memberOrderId)
        jsonObject.put("couponId", couponId)
        return jsonObject
    }

    /**
     * Only a 200 reply goes on to launch the payment app. Any other code just shows the server
     * message.
     */
    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        if (InitLoginingDlg.isShowing())InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200)ToastUtils.showShortToast(context!!, t.msg)
        else {
            ToastUtils.showShortToast(context!!,t.msg)
            // Stores the returned appId on BaseApplication before registering, so code elsewhere
            // can read the id this payment used.
            BaseApplication.appId = t.data?.appId!!
            var iwxapi = WXAPIFactory.createWXAPI(context,null)
            iwxapi.registerApp(t.data?.appId)
            // Sends the PayReq only when the installed app reports an API level at or above this
            // threshold. Below it, the user sees just the server's toast and nothing is launched.
            if (iwxapi.wxAppSupportAPI>=620823808){
                var req = PayReq()
                req.appId = t.data?.appId
                req.partnerId = t.data?.mch_id
                req.prepayId = t.data?.prepay_id
                req.packageValue = "Sign=WXPay"
                req.nonceStr = t.data?.nonceStr
                req.timeStamp = t.data?.timeStamp
                req.sign = t.data?.paySign
                iwxapi.sendReq(req)
            }
        }
    }
    /**
     * The last price reply with code 200. saveCostDetails() and findCouponCodeList() read the
     * order number and order id from it, so both send null until such a reply has arrived.
     */
    private var t: HttpInEnty<getActualPriceEnt>? = null
    /**
     * Dispatches on the reply code. 204 refreshes the in-trip panel. 2000 and 2001 stop polling
     * and go to login. 200 means the trip is over and moves to payment or evaluation. Other codes
     * are ignored.
     */
    override fun getActualPrice(t: HttpInEnty<getActualPriceEnt>,forResponseActivityTag:Int) {
        when(t.code){
            204 -> {
                // Redraws only when the shown distance or price differs from the reply. For
                // example, distance 3.2 compares against "3.2km", and if both texts already match
                // the whole 204 branch does nothing.
                if (view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text.toString() != "${t.data?.distance}km"
                        || view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text.toString() != "${t.data?.amount}") {
                    // Sends "center;endPoint" to ForResponseActivity with code 207 before any of
                    // this fragment's views are touched.
                    EventBusUtils.post("${t.data?.center};${t.data?.memberOrder?.endPoint}","ForResponseActivity",207)
                    //更新评分
                    if (view!!.findViewById<TextView>(R.id.xingchengzhong_pingfen_tv).text != "${t.data?.driverTop!!.grade}星评分") {
                        EventBusUtils.post("${t.data?.memberOrder?.isErrands}",mActivity.javaClass.simpleName,204)
                        // Builds "name.plate": a driver N with plate P shows "N.P". With no plate
                        // it shows just N, and with no name it shows ".P".
                        view!!.findViewById<TextView>(R.id.xingcheng_name_tv).text = "${t.data?.driverInfo?.driverName?:""}${if (t.data?.carInfo?.vehicleNo == null) "" else ".${t.data?.carInfo?.vehicleNo}"}"
                        view!!.findViewById<MyBar>(R.id.during_mybay).setStarMark(t.data!!.driverTop!!.grade)
                        view!!.findViewById<TextView>(R.id.xingchengzhong_pingfen_tv).text = "${t.data!!.driverTop!!.grade}星评分"
                        if (t.data?.carInfo?.model != null && t.data?.carInfo?.plateColor != null) {
                            view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.xingcheng_che_tv)
                                    .text = "${t.data?.carInfo?.model?:""}.${t.data?.carInfo?.plateColor?:""}"
                        }else view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.GONE
                        // Reads the static tag on ForResponseActivity, not the parameter of this
                        // method. Under 2004, isErrands 2 shows distance and price, 1 hides them
                        // and shows the shopping message, and any other value leaves the views as
                        // they were.
                        if (ForResponseActivity.forResponseActivityTag == 2004) {
                            if (t.data?.memberOrder?.isErrands == 2) {
                                view!!.findViewById<LinearLayout>(R.id.xingcheng_ll).visibility = View.VISIBLE
                                view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text = "${t.data?.distance}km"
                                view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text = "${t.data?.amount}"
                                view!!.findViewById<TextView>(R.id.xingcheng_f_siji_tv).text = "距离目的地约"
                            }
                            if (t.data?.memberOrder?.isErrands == 1) {
                                view!!.findViewById<LinearLayout>(R.id.xingcheng_ll).visibility = View.GONE
                                view!!.findViewById<TextView>(R.id.xingcheng_f_siji_tv).text = "跑腿司机正在火速购买您所需的商品。"
                            }
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.xingcheng_ll).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text = "${t.data?.distance}km"
                            view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text = "${t.data?.amount}"
                            view!!.findViewById<TextView>(R.id.xingcheng_f_siji_tv).text = "距离目的地约"
                        }
                    }else{
                        // Same layout choice as above, used when the rating has not changed.
                        if (ForResponseActivity.forResponseActivityTag == 2004) {
                            if (t.data?.memberOrder?.isErrands == 2) {
                                view!!.findViewById<LinearLayout>(R.id.xingcheng_ll).visibility = View.VISIBLE
                                view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text = "${t.data?.distance}km"
                                view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text = "${t.data?.amount}"
                                view!!.findViewById<TextView>(R.id.xingcheng_f_siji_tv).text = "距离目的地约"
                            }
                            if (t.data?.memberOrder?.isErrands == 1) {
                                view!!.findViewById<LinearLayout>(R.id.xingcheng_ll).visibility = View.GONE
                                view!!.findViewById<TextView>(R.id.xingcheng_f_siji_tv).text = "跑腿司机正在火速购买您所需的商品。"
                            }
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.xingcheng_ll).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.xingcheng_juli_tv).text = "${t.data?.distance}km"
                            view!!.findViewById<TextView>(R.id.dangqian_jijia_tv).text = "${t.data?.amount}"
                            view!!.findViewById<TextView>(R.id.xingcheng_f_siji_tv).text = "距离目的地约"
                        }}
                }
            }
            // Polling stops first, so no further ticks reach the server after the session is
            // rejected. Then the message is shown and the login screen opened.
            2000,2001 -> {
                try {
                    subscribe.unsubscribe()
                }catch (e:Exception){}
                try {
                    t.msg?.let { ToastUtils.showShortToast(context!!,it) }
                    openActivity(LogInActivity::class.java,true,null)
                }catch (e:Exception){}
            }
            // Here the method parameter decides the path. Any value other than 2004 turns this
            // fragment into the payment panel, while 2004 closes it and opens the evaluation
            // screen.
            200 -> {
                if (forResponseActivityTag != 2004) {
                    // Stored before the requests below, because saveCostDetails() and
                    // findCouponCodeList() read the order from this.t.
                    this.t = t
                    try {
                        subscribe.unsubscribe()
                    } catch (ex: Exception) {
                    }
                    // A free ride shows a dialog that cannot be cancelled. With specialCount 2 and
                    // sumCount 5, it reads "本月第2次免单，共可免单5次". Confirming settles through
                    // updateMemberIntegration with false, so dismisDialog runs without the points
                    // toast.
                    if (t.data?.specialFreeCharge.equals("specialFreeCharge")) {
                        AlertDialog.Builder(mActivity)
                        .setTitle("提示")
                        .setCancelable(false)
                        .setMessage("本月第${t.data?.specialCount}次免单，共可免单${t.data?.sumCount}次 ")
                        .setPositiveButton("确认",{di: DialogInterface, i: Int ->
                            di.dismiss()
                            if (isNetConnectUtil.getConnectedType(context))   {
                                if (!InitLoginingDlg.isShowing())InitLoginingDlg.showLoginingDlg("正在完成订单，请稍后",false)
                                XingChengZhfragmentPre.updateMemberIntegration(this,false)
                            }else{
                                ToastUtils.showShortToast(context!!,"网络异常,请稍后重试")
                            }

                        })
                        .create().show()
                    } else {
                        // With no coupon chosen (the flag is true), the stored cost details are
                        // fetched. Otherwise they are recomputed through saveCostDetails with the
                        // current couponId.
                        if (saveCostDetailsTag)XingChengZhfragmentPre.findCostDetails(this@XingChengZhFragment)
                        else XingChengZhfragmentPre.saveCostDetails(this@XingChengZhFragment)
                        EventBusUtils.post("", mActivity.javaClass.simpleName, 200)
                        XingChengZhfragmentPre.findCouponCodeList(this@XingChengZhFragment)
                        // driverTop must be present in a 200 reply; the !! throws otherwise.
                        view!!.findViewById<MyBar>(R.id.during_mybay).setStarMark(t.data!!.driverTop!!.grade)
                        view!!.findViewById<TextView>(R.id.xingchengzhong_pingfen_tv).text = "${t.data!!.driverTop!!.grade}星评分"
                        // Swaps the in-trip panel for the payment and fee panels.
                        view!!.findViewById<LinearLayout>(R.id.xingchengzhong_lv).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.zhifu_lv).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.feiyong_lv).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.xingcheng_name_tv).text = "${t.data?.driverInfo?.driverName?:""}${if (t.data?.carInfo?.vehicleNo == null) "" else ".${t.data?.carInfo?.vehicleNo}"}"
                        if (t.data?.carInfo?.model != null && t.data?.carInfo?.plateColor != null) {
                            view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.VISIBLE
                            view!!.findViewById<TextView>(R.id.xingcheng_che_tv)
                                    .text = "${t.data?.carInfo?.model?:""}.${t.data?.carInfo?.plateColor?:""}"
                        }else view!!.findViewById<TextView>(R.id.xingcheng_che_tv).visibility = View.GONE
                    }
                }else {
                    // On the 2004 path this screen is popped and EvaluateActivity opened with
                    // zhiFuFragmentTag -1. This matches what dismisDialog does for 1008 and 1009.
                    this.t = t
                    try {
                        subscribe.unsubscribe()
                    } catch (ex: Exception) {
                    }
                    mActivity!!.onBackPressed()
                    val bundle = Bundle()
                    bundle.putInt("zhiFuFragmentTag", -1)
                    bundle.putLong("memberOrderId",memberOrderId)
                    openActivity(EvaluateActivity::class.java, false, bundle)
                }

            }
        }
    }
    /**
     * Must be set before getActualPrice() builds a request. Both initMyView branches that request
     * a price assign it first, and each 1008 tick refreshes it.
     */
    private lateinit var LastlocationString: String
    /**
     * Reads orderNum straight from the arguments rather than from the orderNum field; both come
     * from the same key.
     */
    override fun getActualPrice(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("orderNum",arguments?.getString("orderNum"))
        jsonObject.put("origin",LastlocationString)
        return jsonObject
    }

    /**
     * The member id is the long stored under the preference key "id". The other request builders
     * read the same key.
     */
    @Throws(JSONException::class)
    override fun findMemberIntegration(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return jsonObject
    }
    /**
     * Starts as an empty instance, so the points option in onClick is refused only after a cost
     * reply has set this to null data.
     */
    private var findCostDetailsEnt: FindCostDetailsEnt? = FindCostDetailsEnt()
    override fun paySign(t: HttpInEnty<String>) {
        if (InitLoginingDlg.isShowing())InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200)ToastUtils.showShortToast(context!!, t.msg)
        else {
            // payV2 waits for the payment UI to finish, so it runs on its own thread. The result
            // string is parsed to JSON and posted to handler with what set to SDK_PAY_FLAG.
            val runnable = object:Runnable{
                override fun run() {
                    //探出选择支付窗口
                    //构造PayTask 对象
                    val alipay = PayTask(mActivity)
                    //调用支付接口，获取支付结果
                    val result = alipay.payV2(t.data as String,true)
                    val jsonObject = JSONObject(result)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = jsonObject
                    handler.sendMessage(msg)
                }
            }
            val payThread:Thread? =  Thread(runnable)
            payThread!!.start()
        }
    }

    /**
     * The order id comes from the arguments, the same value initMyView copies into memberOrderId.
     */
    override fun paySign(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("couponId",couponId)
        jsonObject.put("memberOrderId",arguments?.getLong("memberOrderId"))
        return jsonObject
    }

    /**
     * One confirmation dialog is shared by all five payment options. dismisDialog and the dialog's
     * return button close it. Both it and its view are built in initMyView.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var alertDialogView:View

    /**
     * Each call sets a new click listener on the confirm button, replacing the one from
     * initMyView. Confirm then dispatches on the latest zhifuTag: 0 and 1 request a payment
     * signature, 2 pays with points, and 3 and 4 close the dialog with a not-available toast.
     */
    private fun showZhifuAlert(zhifuTag: Int,string: String){
        alertDialogView.findViewById<TextView>(R.id.duirzhifudailog_zhifu_tv).text = string
        alertDialog.show()
        alertDialogView.findViewById<TextView>(R.id.queren_tv)?.setOnClickListener {
            if (isNetConnectUtil.getConnectedType(context)){
                // Shown only when no loading dialog is already up. Each reply handler closes it
                // again; tags 3 and 4 close it at once.
                if (!InitLoginingDlg.isShowing())InitLoginingDlg.showLoginingDlg("正在加载安全支付环境",false)
                when(zhifuTag){
                    0 -> XingChengZhfragmentPre.wChatpaySign(this)
                    1 -> XingChengZhfragmentPre.paySign(this)
                    2 -> XingChengZhfragmentPre.updateMemberIntegration(this,true)
                    3,4 -> {
                        if (InitLoginingDlg.isShowing())InitLoginingDlg.closeLoginingDlg()
                        if (alertDialog.isShowing){
                            alertDialog.dismiss()
                            ToastUtils.showShortToast(context!!,"暂未开通")
                        }
                    }
                }
            }else{
                ToastUtils.showShortToast(context!!,"网络异常,无法完成支付,请稍后重试")
            }
        }
    }

    /**
     * A non-200 reply is ignored without a message, leaving the previous figures on screen.
     */
    override fun findCostDetails(t: HttpInEnty<FindCostDetailsEnt>) {
        if (t.code == 200){
            findCostDetailsEnt = t.data
            view!!.findViewById<TextView>(R.id.heji_tv).text = "${t.data?.favourablePrice}"
            view!!.findViewById<TextView>(R.id.yve_shuliang_tv).text = "${t.data?.memberIntegration}"
            view!!.findViewById<TextView>(R.id.jifen_dikou_tv).text = "${t.data?.needIntegrate}个积分"
        }
    }
    /**
     * True means no coupon is chosen, and cost details are then read rather than recomputed.
     * initMyView resets it to true, and the coupon event sets it from couponId.
     */
    private var saveCostDetailsTag = true
    override fun findCostDetails(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("orderNum",orderNum)
        return jsonObject
    }

    /**
     * Unlike findCostDetails, this shows the server message on failure. On success it fills the
     * same three fields.
     */
    override fun saveCostDetails(t: HttpInEnty<FindCostDetailsEnt>) {
        if (t.code == 200){
            findCostDetailsEnt = t.data
            findCostDetailsEnt?.favourablePrice = t.data?.favourablePrice!!
            view!!.findViewById<TextView>(R.id.yve_shuliang_tv).text = "${t.data?.memberIntegration}"
            view!!.findViewById<TextView>(R.id.jifen_dikou_tv).text = "${t.data?.needIntegrate}个积分"
            view!!.findViewById<TextView>(R.id.heji_tv).text = "${t.data?.favourablePrice}"
        }else{
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }

    /**
     * Takes the order number from the stored price reply t, not from the orderNum field. It is
     * null until a 200 price reply arrives.
     */
    override fun saveCostDetails(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        jsonObject.put("orderNum",t?.data?.memberOrder?.orderNum)
        jsonObject.put("couponId",couponId)
        return jsonObject

    }
    private var couponListEnt: List<Coupon>? = null
     /**
      * The label reads "无可用" for a null or empty list and for any non-200 reply. Only a non-empty
      * list shows that coupons are available. The list is kept for the coupon-row check in
      * onClick.
      */
     override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        if (t.code == 200){
            couponListEnt = t.data?.couponList
            if (t.data?.couponList==null || t.data?.couponList?.isEmpty()!!)view!!.findViewById<TextView>(R.id.xingcheng_isyouhui_tv).text = "无可用"
            else view!!.findViewById<TextView>(R.id.xingcheng_isyouhui_tv).text = "有可用优惠券"
        }else view!!.findViewById<TextView>(R.id.xingcheng_isyouhui_tv).text = "无可用"
    }

    override fun findCouponCodeList(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        jsonObject.put("memberOrderId",t?.data?.memberOrder?.id)
        return jsonObject
    }
    private var baojingDiaX: AlertDialog? = null
    /**
     * Matches the clicked view by comparing it with views looked up from the layout. The second
     * when below also runs for every click.
     */
    override fun onClick(v: View) {
        when(v){
            view!!.findViewById<TextView>(R.id.during_details_tv) -> {
                val bundle = Bundle()
                // Hands the current cost details and tag 6600 to the detail screen. This may be
                // the initial empty instance if no cost reply has arrived.
                bundle.putParcelable("findCostDetailsEnt",findCostDetailsEnt)
                bundle.putInt("CostDetailsActivityTag",6600)
                openActivity(CostDetailsActivity::class.java,false,bundle)
            }
            view!!.findViewById<RelativeLayout>(R.id.xingcheng_youhuijuan_rl) -> {
                // Opens the coupon list only after a 200 price reply and while at least one coupon
                // is known. It reuses the shared YouHuiJuanFragment instance and swaps it into
                // response_fragment.
                if (t!=null && !couponListEnt.isNullOrEmpty()){
                    val insctence = YouHuiJuanFragment.insctence
                    val bundle = Bundle()
                    bundle.putInt("YouHuiJuanFragmentTag",1100)
                    bundle.putLong("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
                    bundle.putLong("memberOrderId",t?.data?.memberOrder?.id?:null!!)
                    insctence.arguments = bundle
                    uploadFragmentView(R.id.response_fragment,insctence,true)
                }else ToastUtils.showShortToast(context!!,"暂无优惠券")
            }
            // The amount is interpolated as is: favourablePrice 12.5 gives "使用微信支付12.5元费用", and a
            // missing price shows "null".
            view!!.findViewById<TextView>(R.id.weixin_s) -> showZhifuAlert(0,"使用微信支付${findCostDetailsEnt?.favourablePrice?:null}元费用")
            view!!.findViewById<TextView>(R.id.zhifubao_s) -> showZhifuAlert(1,"使用支付宝支付${findCostDetailsEnt?.favourablePrice?:null}元费用")
            // Paying with points is refused only when findCostDetailsEnt is null. The dialog then
            // shows the number of points the cost reply said are needed.
            view!!.findViewById<LinearLayout>(R.id.yve_s) ->
                if (findCostDetailsEnt ==null )ToastUtils.showShortToast(context!!,"暂未查询到积分")
                else showZhifuAlert(2,"使用${findCostDetailsEnt?.needIntegrate?:null}个积分支付费用")
            view!!.findViewById<TextView>(R.id.yinhangka_s) -> showZhifuAlert(3,"使用银行卡支付${findCostDetailsEnt?.favourablePrice?:null}元费用")
            view!!.findViewById<TextView>(R.id.yikatong_s) -> showZhifuAlert(4,"使用一卡通支付${findCostDetailsEnt?.favourablePrice?:null}元费用")
            // Kept in baojingDiaX so the saveAlarmCenter reply can close it. Confirming sends the
            // alarm request, which is built from the current location.
            view!!.findViewById<ImageView>(R.id.xingcheng_baojign_tv) -> {
                baojingDiaX = AlertDialog.Builder(context!!)
                        .setTitle("提示")
                        .setMessage("是否继续报警")
                        .setNegativeButton("取消",{dialog: DialogInterface, _: Int -> dialog.dismiss()})
                        .setPositiveButton("确认",{di: DialogInterface, i: Int ->  XingChengZhfragmentPre.saveAlarmCenter(this)})
                        .create()
                baojingDiaX!!.show()

            }
        }
        when(v){
            // Needs alertDialogView, which initMyView creates.
            alertDialogView.findViewById<TextView>(R.id.fanhui_tv) -> alertDialog.dismiss()
        }
    }
    /**
     * Filled from the arguments only for 1010 and 1011. dismisDialog forwards it to
     * ForResponseActivity inside a JSON string.
     */
    private var motorcycleType: String? = ""
    /**
     * Wires all click listeners, registers for EventBus, and announces itself to the host activity
     * with code 1. It builds the payment dialog before reading the arguments. arguments and
     * orderNum must be present, since both are read with !!.
     */
    override fun initMyView(view: View) {
        view.findViewById<TextView>(R.id.during_details_tv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.weixin_s).setOnClickListener(this)
        view.findViewById<TextView>(R.id.zhifubao_s).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.xingcheng_baojign_tv).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.yve_s).setOnClickListener(this)
        view.findViewById<TextView>(R.id.yinhangka_s).setOnClickListener(this)
        view.findViewById<TextView>(R.id.yikatong_s).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.xingcheng_youhuijuan_rl).setOnClickListener(this)
        view.findViewById<MyBar>(R.id.during_mybay).setIntegerMark(false)
        view.findViewById<MyBar>(R.id.during_mybay).setonClikeTag(false)
        // Registering here also delivers any sticky event posted earlier, such as a coupon choice
        // or payment result, to xingchengEvent.
        EventBusUtils.register(this)
        EventBusUtils.post(1,mActivity.javaClass.simpleName)
        alertDialogView = View.inflate(context,R.layout.during_zhifudialog_view,null)
        alertDialogView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        alertDialogView.findViewById<TextView>(R.id.fanhui_tv).setOnClickListener(this)
        alertDialog = AlertDialog.Builder(context!!).setView(alertDialogView).create()
        // Reset before the 1010/1011 branch below reads it, so a first load always reads the
        // stored cost details.
        saveCostDetailsTag = true
        memberOrderId = arguments!!.getLong("memberOrderId")
        orderTypeTag = arguments!!.getInt("orderTypeTag")
        orderNum = arguments!!.getString("orderNum")!!
        forResponseActivityTag =  arguments!!.getInt("forResponseActivityTag")
        when(orderTypeTag){
            1008 -> {
                // Ticks at once and then every three seconds on a new thread, for example at 0, 3
                // and 6 seconds. Each tick refreshes the location string and asks for the price.
                // The try keeps a failing tick from ending the stream, so only unsubscribe stops
                // it.
                subscribe = Observable.interval(0,3,TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(object : Action1<Long>{
                            override fun call(t: Long?) {
                                try {
                                    LastlocationString = "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}"
                                    XingChengZhfragmentPre.getActualPrice(this@XingChengZhFragment,forResponseActivityTag!!)
                                }catch (e:Exception){}
                            }

                        })
            }
            1009 -> {
                // A single price request with the current location; no subscription is created in
                // this branch.
                LastlocationString = "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude?:null}"
                XingChengZhfragmentPre.getActualPrice(this,forResponseActivityTag!!)
            }
            // Goes straight to the payment panel and hides the cancellation row. No price request
            // is made, so t stays null in this mode.
            1010,1011 -> {
                motorcycleType = arguments?.getString("motorcycleType")
                Log.i("motorcycleType",motorcycleType)
                view.findViewById<RelativeLayout>(R.id.during_cancellation_rl).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.xingchengzhong_lv).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.zhifu_lv).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.feiyong_lv).visibility = View.VISIBLE
                if (saveCostDetailsTag)XingChengZhfragmentPre.findCostDetails(this@XingChengZhFragment)
                else XingChengZhfragmentPre.saveCostDetails(this@XingChengZhFragment)
            }
        }
    }
    // 支付结果与所选优惠券的事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun xingchengEvent(xingchengEvent: MessageEvent<EventBusUEnt<Int>>) {
        // Only messages whose what is "XingChengZhFragmentTag" are handled. Then what1 0 continues
        // as a paid order, -2 shows a cancel toast, and 60 stores the chosen coupon. For example,
        // data 15 sets couponId to 15 and the flag to false, so the next cost request recomputes
        // with that coupon.
        when (xingchengEvent.msg?.what) {
            "XingChengZhFragmentTag" -> {
                when(xingchengEvent.msg?.what1){
                    0 -> dismisDialog()
                    -2 -> ToastUtils.showShortToast(context!!,"取消支付")
                    60 -> {couponId = xingchengEvent?.msg?.data
                        saveCostDetailsTag = couponId == -1}
                }
            }
        }
    }

    /**
     * Unregisters from EventBus and stops any polling, so neither keeps calling into this fragment
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        try {
            subscribe.unsubscribe()
        }catch (e:Exception){}
    }

    /**
     * b is true when the user paid with points from the payment dialog, and only then is the
     * used-points toast shown. The free-ride dialog passes false, so it just moves on.
     */
    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>,b:Boolean) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200)ToastUtils.showShortToast(context!!, t.msg)
        else {
            dismisDialog()
            if (b)ToastUtils.showShortToast(context!!,"支付成功，使用${t.data?.needIntegral}个积分")
        }

    }

    /**
     * Settles the order with the member id, current couponId and the orderNum argument.
     */
    override fun updateMemberIntegration(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context!!,"id"))
        jsonObject.put("couponId",couponId)
        jsonObject.put("orderNum",orderNum)
        return jsonObject

    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * What happens after payment depends on orderTypeTag. 1008 and 1009 close the dialog, pop this
     * screen and open EvaluateActivity. 1010 and 1011 do so only while the dialog is showing. They
     * then reopen ForResponseActivity with tag 2004 and {"motorcycleType": value} as JSON. Other
     * tags do nothing.
     */
    private  fun dismisDialog(){
        when(orderTypeTag){
            1008,1009 -> {
                alertDialog.dismiss()
                mActivity.onBackPressed()
                val bundle =Bundle()
                bundle.putLong("memberOrderId",memberOrderId)
                bundle.putInt("zhiFuFragmentTag", -1)
                openActivity(EvaluateActivity::class.java, false, bundle)
            }
            1010,1011 -> {
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                    mActivity.onBackPressed()
                    val jsonObject = JSONObject()
                    jsonObject.put("motorcycleType", motorcycleType)
                    val bundle = Bundle()
                    bundle.putLong("memberOrderId", memberOrderId)
                    bundle.putString("orderNum", orderNum)
                    bundle.putString("saveMemberOrdeJson", jsonObject.toString())
                    bundle.putInt("ForResponseActivityTag", 2004)
                    openActivity(ForResponseActivity::class.java, false, bundle)
                }
            }
        }
    }
    /**
     * Holds one presenter and one fragment instance for the whole process. Fields not reset in
     * initMyView, such as couponId and t, therefore keep their values when the instance is shown
     * again.
     */
    companion object {
        var XingChengZhfragmentPre: XingChengZhfragmentPre = XingChengZhfragmentPre()
        var insctence: XingChengZhFragment = XingChengZhFragment()
    }
}
