/*
 * Drives the three steps needed before using a shared car (real-name check, driving-licence check
 * and deposit) through GX_YanZhengfPre, and redraws the screen from the server's authentication
 * state. Every resume calls getAuthentication. The reply decides which sections show and what is
 * listed as missing, and when entered from car details it pops back once all three steps are done.
 * Both certifications take two steps: a text submission, then on code 200 a photo upload whose
 * field names and files come from the matching ...1() and ...2() methods. The deposit first asks
 * for the pending deposit order, then branches by payWay to Alipay, WeChat or points.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GX_YanZhengfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.presenter.GX_YanZhengfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject
import java.io.File

/* 共享汽车 用车仅需3步：实名认证、驾驶证认证、缴纳押金 */

class GX_YanZhengFragment : BaseFragment<GX_YanZhengfCon.IView, GX_YanZhengfPre>(), GX_YanZhengfCon.IView {

    /**
     * createPresenter returns this shared gX_YanZhengfPre, so the presenter object lives in the
     * companion.
     */
    companion object {
        var insctence = GX_YanZhengFragment()
        var gX_YanZhengfPre = GX_YanZhengfPre()
    }

    // 6200: GongXiangBaseActivity(实名认证入口)  6201: 车辆详情，认证完成后回到车辆详情
    private var yanZhengTag: Int? = -1
    /**
     * -1 means no car. The id is sent with getAuthentication, and the pop back to car details can
     * happen, only when it is positive.
     */
    private var shareCarId: Long = -1

    // 照片路径，下标 0 正面 1 反面/副页
    private val idCardPaths = arrayOfNulls<String>(2)
    /**
     * Each array holds exactly two slots, and submitting is refused while any slot is null. The
     * ...Photograph2() methods map the slots in order, so index 0 pairs with the first name from
     * ...Photograph1() ("idCardFront" or "drivingLicenceFront").
     */
    private val licencePaths = arrayOfNulls<String>(2)

    // 0:支付宝 1:微信 2:积分
    private var payWay = -1
    // 押金订单（由 findMemberCashPledgePay 返回时才有）
    private var depositOrderId: Long = -1
    /**
     * Filled from the deposit reply's shareCarOrder and sent along with depositOrderId in the
     * paySign, wChatpaySign and updateMemberIntegration bodies.
     */
    private var depositOrderNum: String? = ""

    /**
     * Tags the Alipay result message, so handleMessage only acts on messages carrying this what.
     */
    private val SDK_PAY_FLAG = 0

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SDK_PAY_FLAG) {
                val jsonObject = msg.obj as JSONObject
                // "9000" is the only status this code treats as paid, and it then refreshes the
                // state. Any other status shows the reply's memo, or "支付未完成" when there is none.
                if (jsonObject.optString("resultStatus") == "9000") {
                    ToastUtils.showShortToast(BaseApplication.context, "押金支付成功")
                    gX_YanZhengfPre.getAuthentication(this@GX_YanZhengFragment)
                } else {
                    ToastUtils.showShortToast(BaseApplication.context, jsonObject.optString("memo", "支付未完成"))
                }
            }
        }
    }

    override fun createPresenter(): GX_YanZhengfPre = gX_YanZhengfPre

    override fun initView(): Int = R.layout.fragment_gx_yan_zheng

    override fun initData() {}

    override fun initMyView(view: View) {
        // Null when there are no arguments, and 0 when the key is missing. Neither is 6201, so the
        // pop back to car details is off in both cases.
        yanZhengTag = arguments?.getInt("GX_YanZhengFragmentTag")
        shareCarId = arguments?.getLong("shareCarId", -1) ?: -1
        // Clears state left from an earlier use of this same object, so old photos, channel or
        // deposit order do not carry over into a new view.
        idCardPaths.fill(null)
        licencePaths.fill(null)
        payWay = -1
        depositOrderId = -1
        depositOrderNum = ""
        view.findViewById<Button>(R.id.gx_yanzheng_idcard_zheng_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_idcard_fan_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_shiming_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_jiashi_zheng_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_jiashi_fu_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_jiashi_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_zhifubao_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_weixin_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.gx_yanzheng_jifen_btn).setOnClickListener(this)
    }

    /**
     * Every resume (also back from the photo picker, Alipay or WeChat) asks again what is still
     * missing, and sets the host title.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5007, mActivity.javaClass.simpleName)
        gX_YanZhengfPre.getAuthentication(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Each photo button passes its own request code, and onActivityResult maps 6210 to
            // 6213 to the ID-card and licence slots.
            requireView().findViewById<Button>(R.id.gx_yanzheng_idcard_zheng_btn) -> pickPhoto(6210)
            requireView().findViewById<Button>(R.id.gx_yanzheng_idcard_fan_btn) -> pickPhoto(6211)
            requireView().findViewById<Button>(R.id.gx_yanzheng_jiashi_zheng_btn) -> pickPhoto(6212)
            requireView().findViewById<Button>(R.id.gx_yanzheng_jiashi_fu_btn) -> pickPhoto(6213)
            //实名认证
            requireView().findViewById<Button>(R.id.gx_yanzheng_shiming_btn) -> {
                val name = requireView().findViewById<EditText>(R.id.gx_yanzheng_name_et).text.toString().trim()
                val idCard = requireView().findViewById<EditText>(R.id.gx_yanzheng_idcard_et).text.toString().trim()
                // The ID pattern is 17 digits followed by a digit, X or x. Seventeen digits alone,
                // or a letter anywhere else, fails.
                if (name.isEmpty() || !idCard.matches(Regex("\\d{17}[\\dXx]"))) {
                    ToastUtils.showShortToast(context!!, "请填写真实姓名和18位身份证号")
                    return
                }
                if (idCardPaths.any { it == null }) {
                    ToastUtils.showShortToast(context!!, "请选择身份证正反面照片")
                    return
                }
                // When sendStart returns false (offline), no request is sent and no dialog is
                // shown.
                if (sendStart("正在提交实名认证")) gX_YanZhengfPre.updateMemberCertification(this)
            }
            //驾驶证认证
            requireView().findViewById<Button>(R.id.gx_yanzheng_jiashi_btn) -> {
                if (requireView().findViewById<EditText>(R.id.gx_yanzheng_jiashizheng_et).text.toString().trim().isEmpty()) {
                    ToastUtils.showShortToast(context!!, "请填写驾驶证号")
                    return
                }
                if (licencePaths.any { it == null }) {
                    ToastUtils.showShortToast(context!!, "请选择驾驶证正副页照片")
                    return
                }
                if (sendStart("正在提交驾驶证认证")) gX_YanZhengfPre.updateMemberDrivingLicence(this)
            }
            //押金
            requireView().findViewById<Button>(R.id.gx_yanzheng_zhifubao_btn) -> payDeposit(0)
            requireView().findViewById<Button>(R.id.gx_yanzheng_weixin_btn) -> payDeposit(1)
            requireView().findViewById<Button>(R.id.gx_yanzheng_jifen_btn) -> payDeposit(2)
        }
    }

    /**
     * Checks the network and shows the loading dialog; the dialog may be closed by touch, because
     * some of the model's failures never call back.
     */
    private fun sendStart(text: String): Boolean {
        if (!isNetConnectUtil.getConnectedType(context)) {
            ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
            return false
        }
        // The dialog is only shown when none is up, so a second step of a flow keeps the same
        // dialog.
        if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg(text, true)
        return true
    }

    private fun closeDlg() {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
    }

    override fun onFaild(errorMsg: String) {
        closeDlg()
        // context?.let skips the toast when the fragment is no longer attached by the time the
        // failure arrives.
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    /**
     * The deposit is asked for first; the chosen channel is only used when the reply names a
     * deposit order still to be paid.
     */
    private fun payDeposit(way: Int) {
        // The way is stored for findMemberCashPledgePay(t), which picks the channel only after the
        // server names an unpaid deposit order.
        payWay = way
        if (sendStart("正在加载安全支付环境")) gX_YanZhengfPre.findMemberCashPledgePay(this)
    }

    /*-----------------------照片-----------------------*/

    private fun pickPhoto(requestCode: Int) {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            ToastUtils.showShortToast(context!!, "无法打开相册")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the four photo codes with an OK result and a non-null uri are handled; a cancelled
        // pick changes nothing.
        if (requestCode !in 6210..6213 || resultCode != Activity.RESULT_OK || data?.data == null) return
        try {
            // 拷贝到 cacheDir，模型按文件上传
            val file = File(context!!.cacheDir, "gx_yanzheng_${requestCode}_${System.currentTimeMillis()}.jpg")
            // A null stream makes !! throw, and the catch below then asks the user to pick again.
            // The slot keeps its earlier path.
            context!!.contentResolver.openInputStream(data.data!!)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            // The else branch can only be 6213, because the range check above already limits
            // requestCode to 6210..6213. Each branch fills its slot and yields the ImageView for
            // the preview.
            val iv = when (requestCode) {
                6210 -> { idCardPaths[0] = file.path; R.id.gx_yanzheng_idcard_zheng_iv }
                6211 -> { idCardPaths[1] = file.path; R.id.gx_yanzheng_idcard_fan_iv }
                6212 -> { licencePaths[0] = file.path; R.id.gx_yanzheng_jiashi_zheng_iv }
                else -> { licencePaths[1] = file.path; R.id.gx_yanzheng_jiashi_fu_iv }
            }
            GlideUtils.uplodeLocalImage1(context!!, file, requireView().findViewById<ImageView>(iv), 200, 120)
        } catch (e: Exception) {
            ToastUtils.showShortToast(context!!, "照片读取失败，请重新选择")
        }
    }

    private fun memberJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("source", "2")
        return jsonObject
    }

    /*-----------------------实名认证-----------------------*/

    override fun updateMemberCertification(): JSONObject {
        val jsonObject = memberJson()
        jsonObject.put("realName", requireView().findViewById<EditText>(R.id.gx_yanzheng_name_et).text.toString().trim())
        jsonObject.put("idCard", requireView().findViewById<EditText>(R.id.gx_yanzheng_idcard_et).text.toString().trim())
        return jsonObject
    }

    /**
     * On success the dialog stays open while the ID-card photos upload; a failure closes it here.
     */
    override fun updateMemberCertification(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            // 信息通过后再上传身份证照片
            gX_YanZhengfPre.updateMemberCertificationPhotograph(this)
        } else {
            closeDlg()
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun updateMemberCertificationPhotograph(): JSONObject = memberJson()

    override fun updateMemberCertificationPhotograph1(): List<String> = listOf("idCardFront", "idCardBack")

    /**
     * Runs only after the submit check, so every slot holds a path.
     */
    override fun updateMemberCertificationPhotograph2(): List<File> = idCardPaths.map { File(it) }

    /**
     * The state is refreshed whether the upload succeeded or not, so the sections reflect what the
     * server actually holds.
     */
    override fun updateMemberCertificationPhotograph(t: HttpInEnty<Data>) {
        closeDlg()
        ToastUtils.showShortToast(context!!, if (t.code == 200) "实名认证成功" else t.msg)
        gX_YanZhengfPre.getAuthentication(this)
    }

    /*-----------------------驾驶证认证-----------------------*/

    override fun updateMemberDrivingLicence(): JSONObject {
        val jsonObject = memberJson()
        jsonObject.put("drivingLicence", requireView().findViewById<EditText>(R.id.gx_yanzheng_jiashizheng_et).text.toString().trim())
        jsonObject.put("drivingType", requireView().findViewById<EditText>(R.id.gx_yanzheng_zhunjia_et).text.toString().trim())
        return jsonObject
    }

    override fun updateMemberDrivingLicence(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            gX_YanZhengfPre.updateMemberDrivingLicencePhotograph(this)
        } else {
            closeDlg()
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun updateMemberDrivingLicencePhotograph(): JSONObject = memberJson()

    override fun updateMemberDrivingLicencePhotograph1(): List<String> = listOf("drivingLicenceFront", "drivingLicenceBack")

    override fun updateMemberDrivingLicencePhotograph2(): List<File> = licencePaths.map { File(it) }

    override fun updateMemberDrivingLicencePhotograph(t: HttpInEnty<Data>) {
        closeDlg()
        ToastUtils.showShortToast(context!!, if (t.code == 200) "驾驶证认证成功" else t.msg)
        gX_YanZhengfPre.getAuthentication(this)
    }

    /*-----------------------认证状态-----------------------*/

    override fun getAuthentication(): JSONObject {
        val jsonObject = memberJson()
        // The car id is added only when this screen was opened for a car.
        if (shareCarId > 0) jsonObject.put("shareCarId", shareCarId)
        return jsonObject
    }

    override fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            return
        }
        // Stops once the view is gone, since everything below writes into it.
        if (view == null) return
        // Only "1" counts as done; any other value, or missing data, counts as not done.
        val shiMing = t.data?.authentication == "1"
        val jiaShi = t.data?.driversAuthentication == "1"
        val yaJin = t.data?.cashPledgeAuthentication == "1"
        val cashPledge = t.data?.shareCarPriceRule?.cashPledge
        requireView().findViewById<TextView>(R.id.gx_yanzheng_shiming_tv).text = if (shiMing) "1.实名认证（已完成）" else "1.实名认证（未完成）"
        requireView().findViewById<TextView>(R.id.gx_yanzheng_jiashi_tv).text = if (jiaShi) "2.驾驶证认证（已完成）" else "2.驾驶证认证（未完成）"
        // Example: deposit unpaid with cashPledge "500" shows "3.缴纳押金（未完成）  押金500元". A null or
        // empty cashPledge adds nothing.
        requireView().findViewById<TextView>(R.id.gx_yanzheng_yajin_tv).text = (if (yaJin) "3.缴纳押金（已完成）" else "3.缴纳押金（未完成）") +
                if (cashPledge.isNullOrEmpty()) "" else "  押金" + cashPledge + "元"
        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_shiming_ll).visibility = if (shiMing) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_jiashi_ll).visibility = if (jiaShi) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).visibility = if (yaJin) View.GONE else View.VISIBLE

        // Example: with only the deposit missing the status reads "还需完成：缴纳押金"; with real name and
        // deposit missing it reads "还需完成：实名认证、缴纳押金".
        val queShao = ArrayList<String>()
        if (!shiMing) queShao.add("实名认证")
        if (!jiaShi) queShao.add("驾驶证认证")
        if (!yaJin) queShao.add("缴纳押金")
        requireView().findViewById<TextView>(R.id.gx_yanzheng_zhuangtai_tv).text =
                if (queShao.isEmpty()) "已完成全部认证，可以用车了" else "还需完成：" + queShao.joinToString("、")

        // 从车辆详情进来的，认证完成后回到车辆详情（其 onResume 会重新获取认证状态）
        if (queShao.isEmpty() && yanZhengTag == 6201 && shareCarId > 0 && isResumed) {
            ToastUtils.showShortToast(context!!, "认证已完成，请选择用车方式")
            fragmentManager?.popBackStack()
        }
    }

    /*-----------------------押金-----------------------*/

    override fun findMemberCashPledgePay(): JSONObject = memberJson()

    override fun findMemberCashPledgePay(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code != 200) {
            closeDlg()
            ToastUtils.showShortToast(context!!, t.msg)
            return
        }
        // The deposit is already paid, so the reply ends the flow and only refreshes the state.
        if (t.data?.cashPledgeAuthentication == "1") {
            // 押金已缴清，不需要再走支付
            closeDlg()
            ToastUtils.showShortToast(context!!, t.msg)
            gX_YanZhengfPre.getAuthentication(this)
            return
        }
        // Without a positive order id there is nothing to pay, so the dialog closes with the
        // server's msg.
        depositOrderId = t.data?.shareCarOrder?.id ?: -1
        depositOrderNum = t.data?.shareCarOrder?.orderNum
        if (depositOrderId <= 0) {
            closeDlg()
            ToastUtils.showShortToast(context!!, t.msg)
            return
        }
        // A payWay of -1, or any value other than 0, 1 or 2, just closes the dialog.
        when (payWay) {
            0 -> gX_YanZhengfPre.paySign(this)
            1 -> gX_YanZhengfPre.wChatpaySign(this)
            2 -> gX_YanZhengfPre.updateMemberIntegration(this, true)
            else -> closeDlg()
        }
    }

    override fun paySign(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("source", "2")
        jsonObject.put("couponId", -1)
        jsonObject.put("memberOrderId", depositOrderId)
        jsonObject.put("orderNum", depositOrderNum)
        return jsonObject
    }

    override fun paySign(t: HttpInEnty<String>) {
        // The dialog closes before the Alipay screen opens, and a failed sign request stops here.
        closeDlg()
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            return
        }
        // 支付宝支付的异步任务，结果经 handler 回到主线程
        Thread(Runnable {
            // payV2 blocks until the user finishes, so it runs on a new thread. Its result map
            // becomes a JSONObject, which handleMessage reads.
            val result = PayTask(mActivity).payV2(t.data, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = JSONObject(result)
            handler.sendMessage(msg)
        }).start()
    }

    override fun wChatpaySign(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberOrderId", depositOrderId)
        jsonObject.put("orderNum", depositOrderNum)
        jsonObject.put("couponId", -1)
        return jsonObject
    }

    /**
     * The WeChat result comes back when this screen resumes, and onResume asks for the state again.
     */
    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        closeDlg()
        ToastUtils.showShortToast(context!!, t.msg)
        if (t.code != 200 || t.data == null) return
        // The appId from the reply is also kept in BaseApplication.appId, beside being used for
        // registration and the request.
        BaseApplication.appId = t.data?.appId!!
        val msgApi = WXAPIFactory.createWXAPI(context, null)
        msgApi.registerApp(t.data?.appId)
        // The pay request is sent only when the installed WeChat reports an API level at or above
        // this threshold; otherwise the user is asked to install or upgrade WeChat.
        if (msgApi.wxAppSupportAPI >= 620823808) {
            val request = PayReq()
            request.appId = t.data?.appId
            request.partnerId = t.data?.mch_id
            request.prepayId = t.data?.prepay_id
            // "Sign=WXPay" is the fixed package value of a WeChat app-pay request.
            request.packageValue = "Sign=WXPay"
            request.nonceStr = t.data?.nonceStr
            request.timeStamp = t.data?.timeStamp
            request.sign = t.data?.paySign
            msgApi.sendReq(request)
        } else {
            ToastUtils.showShortToast(context!!, "请安装或升级微信后再支付")
        }
    }

    override fun updateMemberIntegration(): JSONObject {
        val jsonObject = memberJson()
        // This body names the deposit order "orderId", where the Alipay and WeChat bodies use
        // "memberOrderId".
        jsonObject.put("orderId", depositOrderId)
        jsonObject.put("orderNum", depositOrderNum)
        jsonObject.put("couponId", -1)
        return jsonObject
    }

    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
        closeDlg()
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            return
        }
        // Example: a needIntegral of 300 shows "支付成功，使用300个积分", and the refresh then marks the
        // deposit as done when the server agrees.
        ToastUtils.showShortToast(context!!, "支付成功，使用" + t.data?.needIntegral + "个积分")
        gX_YanZhengfPre.getAuthentication(this)
    }
}
