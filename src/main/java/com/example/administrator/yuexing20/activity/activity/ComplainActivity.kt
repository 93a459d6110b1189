/*
 * Collects a complaint about one order, as text plus optional pictures, and sends it in two steps
 * through ComplainPre. The submit button checks the text and the network, shows the loading dialog
 * and asks the presenter to save. The presenter takes the request body from savecomplainInfo() and
 * answers through savecomplainInfo(t). A successful save stores the returned id. If pictures were
 * picked, the presenter is then asked to upload them, using complainInfoId and the path list, and
 * the screen closes in updatecomplainInfoIcon(t); without pictures it closes right after the save.
 * Picked pictures are copied into cacheDir and listed in a horizontal strip, where a tap removes
 * one.
 */
package com.example.administrator.yuexing20.activity.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.activity.presenter.ComplainPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.myview.TouSuAdapter
import com.example.administrator.yuexing20.fragment.myview.TouSuItemListener
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_complain.*
import org.json.JSONObject
import java.io.File

//投诉 (文字 + 图片)
class ComplainActivity : BaseActivity<ComplainInCon.IView, ComplainPre>(), ComplainInCon.IView, TouSuItemListener {

    /**
     * createPresenter returns this shared complainPre, so the presenter object lives in the
     * companion instead of being made for each screen.
     */
    companion object {
        var insctence = ComplainActivity()
        var complainPre = ComplainPre()
    }

    //被投诉的订单, from ForResponseActivity or ZuCheBaseActivity
    private var getActualPriceIfonEnt: getActualPriceEnt? = null
    //选中的图片 (cacheDir paths)
    private val pathList = mutableListOf<String>()
    /**
     * Set in initView; onItemeClick and onActivityResult call notifyDataSetChanged on it, so they
     * rely on initView having run first.
     */
    private lateinit var touSuAdapter: TouSuAdapter
    //保存投诉后返回的id, used by the picture upload
    private var complainInfoId: Long? = -1

    override fun getView(): Int = R.layout.activity_complain

    override fun createPresenter(): ComplainPre = complainPre

    override fun initView() {
        // Null when the extra is missing. Every later read goes through ?., so the screen still
        // opens, shows the plain "投诉订单" title and sends no order or driver id.
        getActualPriceIfonEnt = intent.getParcelableExtra("getActualPriceIfonEnt")
        complain_finsh_iv.setOnClickListener(this)
        complain_tianjia_btn.setOnClickListener(this)
        complain_ok_btn.setOnClickListener(this)
        // The adapter is built from pathList, and every add or remove on pathList is followed by
        // notifyDataSetChanged so the strip follows the list.
        touSuAdapter = TouSuAdapter(this, pathList)
        touSuAdapter.setOnItemtClickListener(this)
        complain_tu_rlv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        complain_tu_rlv.adapter = touSuAdapter
    }

    override fun initData() {
        // The rental screen hands in a blank entity (only the order id), so addresses may be empty.
        val order = getActualPriceIfonEnt?.memberOrder
        val driverName = getActualPriceIfonEnt?.driverInfo?.driverName
        // Example: startAddress "A", endAddress "B" and driverName "X" give "投诉订单：A → B" plus a
        // second line "司机：X". An empty startAddress gives just "投诉订单", with the driver line added
        // only when a name is present.
        complain_dingdan_tv.text = (if (order?.startAddress.isNullOrEmpty()) "投诉订单" else "投诉订单：${order?.startAddress} → ${order?.endAddress}") +
                if (driverName.isNullOrEmpty()) "" else "\n司机：$driverName"
    }

    override fun onClick(v: View) {
        when (v) {
            complain_finsh_iv -> BaseApplication.insctence.finishActivity()
            complain_tianjia_btn -> {
                try {
                    // Request code 21 is the one onActivityResult accepts. The catch covers a
                    // device with no app that handles ACTION_GET_CONTENT for images.
                    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 21)
                } catch (e: Exception) {
                    ToastUtils.showShortToast(this, "无法打开相册")
                }
            }
            complain_ok_btn -> {
                if (complain_neirong_et.text.toString().trim().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入投诉内容")
                } else if (isNetConnectUtil.getConnectedType(this)) {
                    // The dialog is only shown when none is up, so repeated taps while a save is
                    // running do not stack dialogs.
                    if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在提交投诉，请稍后", true)
                    complainPre.savecomplainInfo(this)
                } else {
                    ToastUtils.showShortToast(this, "网络异常,请稍后重试")
                }
            }
        }
    }

    //点图片: 移除
    override fun onItemeClick(viewHolder: TouSuAdapter.ViewHodelr, position: Int) {
        // A position at or past the end of the list is ignored instead of throwing
        // IndexOutOfBounds.
        if (position < pathList.size) {
            pathList.removeAt(position)
            touSuAdapter.notifyDataSetChanged()
            ToastUtils.showShortToast(this, "已移除图片")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == 21 && resultCode == Activity.RESULT_OK && uri != null) {
            // Copy the picked content into cacheDir; the model uploads by path.
            try {
                // The timestamp makes each pick a separate file, so picking the same image twice
                // adds two entries.
                val file = File(cacheDir, "tousu_${System.currentTimeMillis()}.jpg")
                // A null stream from openInputStream makes !! throw, which lands in the catch
                // below as "图片读取失败". The use blocks close both streams even when the copy fails.
                contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                pathList.add(file.absolutePath)
                touSuAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                ToastUtils.showShortToast(this, "图片读取失败")
            }
        }
    }

    //*********************presenter回调*********************

    override fun savecomplainInfo(): JSONObject = JSONObject().apply {
        // The member id read from preferences under the key "id".
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // memberOrder.id is the order; ForResponseActivity's reply also carries it as the top-level id
        val orderId = getActualPriceIfonEnt?.memberOrder?.id ?: -1L
        // Example: memberOrder.id 35 sends 35. A missing memberOrder, or an id of 0, falls back to
        // the entity's own id. If that is null too, the key is left out.
        put("memberOrderId", if (orderId > 0) orderId else getActualPriceIfonEnt?.id)
        // -1 from the rental screen: no driver, the server takes the order's own
        val driverId = getActualPriceIfonEnt?.driverInfo?.id ?: -1L
        // driverInfoId is sent only when it is positive; otherwise the key is absent.
        if (driverId > 0) put("driverInfoId", driverId)
        put("complaintContent", complain_neirong_et.text.toString().trim())
    }

    override fun savecomplainInfo(t: HttpInEnty<Data>) {
        // On success with pictures, the method returns with the dialog still open, and
        // updatecomplainInfoIcon(t) closes it. On failure the screen stays open with the text
        // kept, so the user can submit again.
        if (t.code == 200) {
            complainInfoId = t.data?.id
            if (pathList.isNotEmpty()) {
                complainPre.updatecomplainInfoIcon(this)
                return
            }
            if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
            ToastUtils.showShortToast(this, t.msg)
            BaseApplication.insctence.finishActivity()
        } else {
            if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
            ToastUtils.showShortToast(this, t.msg)
        }
    }

    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }

    /**
     * Returns pathList itself, the same list the adapter shows.
     */
    override fun savecomplainInfoPath(): List<String> = pathList

    override fun updatecomplainInfoIcon(): JSONObject = JSONObject().apply {
        // If the save reply carried no id, complainInfoId is null and put leaves this key out.
        put("complainInfoId", complainInfoId)
    }

    override fun updatecomplainInfoIcon(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        // The complaint itself is saved either way, so the screen closes in both cases.
        ToastUtils.showShortToast(this, if (t.code == 200) "投诉已提交，我们会尽快处理" else "投诉已提交，图片上传失败：" + t.msg)
        BaseApplication.insctence.finishActivity()
    }
}
