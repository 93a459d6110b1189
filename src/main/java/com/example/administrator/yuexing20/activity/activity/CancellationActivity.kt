/*
 * Screen for cancelling a trip. It loads cancel reasons into a list view, records the reason the
 * user taps, and on confirmation sends the cancellation through the shared CancellPre. Each
 * request is a pair of overloads: a no-argument method that builds the JSON body, and a method
 * taking HttpInEnty that handles the reply. The CancellationActivityTag extra picks the route.
 * With 5600 it uses findCancelReasonList1, then findShareCarCancelCount, then
 * saveShareCarCancelInfo. With 5601 it sends saveCancelOrderInfo.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity_adapter.CancellAdapter
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.activity.presenter.CancellPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

import kotlinx.android.synthetic.main.activity_cancellation.*

import org.json.JSONObject

class CancellationActivity : BaseActivity<CancellInCon.IView, CancellPre>(), CancellInCon.IView {

    /**
     * Reason id sent with both save requests. It stays -1 until a row is tapped, so confirming
     * without a choice sends -1.
     */
    private var cancelReasonId = -1
    /**
     * Declared nullable, but initView overwrites it with getInt, which yields a non-null Int (0
     * when the key is missing).
     */
    private var cancellationActivityTag: Int? = -1
    override fun getView(): Int {
        return R.layout.activity_cancellation
    }

    override fun createPresenter(): CancellPre {
        return cancellPre
    }

    override fun initView() {

        image_finsh_cancell.setOnClickListener(this)
        cancell_no_btn.setOnClickListener(this)
        cancell_ok_btn.setOnClickListener(this)
        // extras!! throws if the intent carries no extras at all.
        cancellationActivityTag = intent.extras!!.getInt("CancellationActivityTag")
        // post queues the request on the UI thread, to run after initView returns.
        activity.window.decorView.post {
            // getInt never yields null, so the null test never matches. Any tag except 5600, for
            // example 5601, goes to findCancelReasonList with that tag.
            if (cancellationActivityTag == null || cancellationActivityTag != 5600) {
                cancellPre.findCancelReasonList(this@CancellationActivity,cancellationActivityTag!!)
            } else {
                cancellPre.findCancelReasonList1(this@CancellationActivity)
            }
        }

    }

    override fun initData() {
    }

    /**
     * Body for the 5600 reason list: the same fields findCancelReasonList sends, plus source "2".
     */
    override fun findCancelReasonList1(): JSONObject {
        val json = JSONObject()
        json.put("source", "2")
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("userType", "passenger")//乘客
        return json
    }

    /**
     * Here the reasons come inside GongXiangBaseEnt.cancelReasonList rather than as a bare list. A
     * null data passes null on to the adapter.
     */
    override fun findCancelReasonList1(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            val gongXiangBaseEnt = t.data
            val cancellAdapter = CancellAdapter(this, gongXiangBaseEnt?.cancelReasonList)
            activity_cancella_lv.adapter = cancellAdapter
            activity_cancella_lv.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>?, itemView: View, itemId: Int, l: Long) {
                    cancellAdapter.setPosition(itemId)
                    cancellAdapter.notifyDataSetChanged()
                    // Reads the reason id from the tag of the row's cancell_radio4. The as Int
                    // cast throws if that tag is null or not an Int.
                    cancelReasonId = itemView.findViewById<RadioButton>(R.id.cancell_radio4).tag as Int
                }
            }
        } else {
            ToastUtils.showShortToast(this, t.msg)
        }
    }

    override fun saveShareCarCancelInfo(): JSONObject {
        val json = JSONObject()
        json.put("source", "2")
        // orderId is the memberOrderId long extra, the same value saveCancelOrderInfo sends under
        // the key memberOrderId.
        json.put("orderId", intent.extras!!.getLong("memberOrderId"))//乘客订单
        json.put("cancelReasonId", cancelReasonId)
        return json
    }

    /**
     * Closes the progress dialog, shows the reply message whatever the code, and opens
     * MainActivity only on code 200.
     */
    override fun saveShareCarCancelInfo(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            openActivity(MainActivity::class.java, true, null)
        }
        ToastUtils.showShortToast(this, t.msg)

    }

    /**
     * Shared failure handler: it closes the dialog and shows a fixed network-error toast instead
     * of errorMsg.
     */
    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }

    override fun findShareCarCancelCount(): JSONObject {
        val json = JSONObject()
        json.put("source", "2")
        json.put("orderId", intent.extras!!.getLong("memberOrderId"))//乘客订单
        return json
    }

    override fun findShareCarCancelCount(t: HttpInEnty<Data>) {
        if (t.code == 200) {
            val data = t.data
            // With a count of at least 1 (for example 1), the save is chained. With 0, nothing is
            // saved and only this reply's message shows. count!! throws if data or count is null.
            if (data?.count!! >= 1) {
                cancellPre.saveShareCarCancelInfo(this)
            }
        }
        // The dialog is closed here even when the chained save has just been started.
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        ToastUtils.showShortToast(this, t.msg)

    }

    override fun saveCancelOrderInfo(): JSONObject {
        val json = JSONObject()
        json.put("memberOrderId", intent.extras!!.getLong("memberOrderId"))//乘客订单
        json.put("cancelReasonId", cancelReasonId)
        return json
    }

    override fun saveCancelOrderInfo(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            ToastUtils.showShortToast(this, t.msg)
            openActivity(MainActivity::class.java, true, null)
        } else {
            ToastUtils.showShortToast(this, t.msg)
        }
    }

    override fun findCancelReasonList(): JSONObject {
        val json = JSONObject()
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("userType", "passenger")//乘客
        return json
    }

    /**
     * Same list and click setup as findCancelReasonList1, except that t.data is the reason list
     * itself.
     */
    override fun findCancelReasonList(t: HttpInEnty<List<FindCancellReasonList>>) {
        if (t.code == 200) {

            val cancellAdapter = CancellAdapter(this, t.data)
            activity_cancella_lv.adapter = cancellAdapter
            activity_cancella_lv.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>?, itemView: View, itemId: Int, l: Long) {
                    cancellAdapter.setPosition(itemId)
                    cancellAdapter.notifyDataSetChanged()
                    cancelReasonId = itemView.findViewById<RadioButton>(R.id.cancell_radio4).tag as Int
                }
            }
        } else {
            ToastUtils.showShortToast(this, t.msg)
        }
    }

    override fun onClick(v: View?) {

        // The close icon and the no button both end the screen through finishActivity.
        if (v === image_finsh_cancell || v === cancell_no_btn) {
            BaseApplication.insctence.finishActivity()
        } else if (v === cancell_ok_btn) {
            //取消订单、现有费车数量
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在取消行程", false)
            }
            // With a tag other than 5600 or 5601, only the dialog is shown and no request is sent.
            if (cancellationActivityTag == 5600) {
                cancellPre.findShareCarCancelCount(this)
            }
            if (cancellationActivityTag == 5601) {
                cancellPre.saveCancelOrderInfo(this)
            }

        }
    }

    companion object {
        /**
         * Held in the companion, so every CancellationActivity shares one CancellPre, and
         * createPresenter returns it.
         */
        var cancellPre = CancellPre()
    }
}
