/*
 * Shows one of four screens (invoicing, points, deposit, coupons) in a single fragment container,
 * chosen by the "InvoiceTypeActivityTag" int from the launching intent. initView defers reading
 * the extras and calling showFragment until the decor view runs the task. showFragment posts a
 * number with tag over EventBus and swaps in the fragment. invoiceEvent is registered only between
 * onResume and onPause, and it turns that number into the title, the top-right button and the
 * question icon. The top-right button then moves tags 0 and 2 on to their history or detail
 * screens.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.InvoiceTypeInCon
import com.example.administrator.yuexing20.activity.presenter.InvoiceTypelPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.HistoryInvoiceFragment
import com.example.administrator.yuexing20.fragment.fragment.JiFenFragment
import com.example.administrator.yuexing20.fragment.fragment.OrderForGoodsFragment
import com.example.administrator.yuexing20.fragment.fragment.YAjinMXFragment
import com.example.administrator.yuexing20.fragment.fragment.YaJinMingxiFragment
import com.example.administrator.yuexing20.fragment.fragment.YouHuiJuanFragment
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.activity_invoice_type.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvoiceTypeActivity : BaseActivity<InvoiceTypeInCon.IView, InvoiceTypelPre>() {

    /**
     * Holds -1 until the intent extras are read, and onClick compares against it, so until then
     * the top-right button does nothing.
     */
    var invoiceTypeActivityTag: Int? = -1

    override fun createPresenter(): InvoiceTypelPre = InvoiceTypelPre()

    override fun getView(): Int = R.layout.activity_invoice_type

    override fun initView() {
        activity_invoice_type_arrow_lefet_finsh.setOnClickListener(this)
        actvity_invoice_type_lishifapiao_tv.setOnClickListener(this)
        // Going through the decor view's queue lets this run after onResume has registered the
        // subscriber, so the number posted by showFragment is received.
        window.decorView.post {
            if (intent.extras != null) {
                // Bundle.getInt returns 0 for a missing key, so an intent without the tag opens
                // the invoicing screen.
                invoiceTypeActivityTag = intent.extras!!.getInt("InvoiceTypeActivityTag")
                // The extras must carry an "integral" string or the !! here throws; the value goes
                // into the companion field that every instance shares.
                integral = intent.extras!!.getString("integral")!!
                showFragment(invoiceTypeActivityTag!!)
            }
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 0:开票  1:积分  2:押金  3:优惠券
     */
    private fun showFragment(tagNum: Int) {
        // Each branch posts a title number with tag, then loads its fragment, and the number is
        // not tagNum itself: 0 posts 0, 1 posts 4, 2 posts 2, 3 posts 5. Any other tagNum shows no
        // fragment and leaves the title unset.
        when (tagNum) {
            0 -> {
                val fragment = OrderForGoodsFragment.insctence
                val args = Bundle()
                args.putInt("orderForGoodsFragmentTag", 0)
                fragment.arguments = args
                // Posting before the fragment swap means the bar is retitled for the screen being
                // opened.
                EventBusUtils.post(0, tag!!)
                uploadFragmentView(R.id.invoice_type_fragment, fragment, false)
            }
            1 -> {//积分
                EventBusUtils.post(4, tag!!)
                uploadFragmentView(R.id.invoice_type_fragment, JiFenFragment.insctence, false)
            }
            2 -> {//押金
                EventBusUtils.post(2, tag!!)
                uploadFragmentView(R.id.invoice_type_fragment, YAjinMXFragment.insctence, false)
            }
            3 -> {//优惠卷
                EventBusUtils.post(5, tag!!)
                val fragment = YouHuiJuanFragment.insctence
                val bundle = Bundle()
                bundle.putInt("YouHuiJuanFragmentTag", 1101)
                fragment.arguments = bundle
                uploadFragmentView(R.id.invoice_type_fragment, fragment, false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            activity_invoice_type_arrow_lefet_finsh -> {
                // Unlike the back arrow in KaiPiaoxqActivity, this goes through the application
                // object rather than onBackPressed.
                BaseApplication.insctence?.finishActivity()
            }
            actvity_invoice_type_lishifapiao_tv -> {
                // Only tags 0 and 2 react: 0 shows the invoice history, 2 (the button reads
                // 押金明细) the deposit details, as a refunding deposit's row in YAjinMXFragment does.
                when (invoiceTypeActivityTag) {
                    0 -> {
                        // Number 1 makes invoiceEvent title the bar 开票历史 and hide this same
                        // button, so it cannot be pressed twice.
                        EventBusUtils.post(1, tag!!)
                        uploadFragmentView(R.id.invoice_type_fragment, HistoryInvoiceFragment.insctence, false)
                    }
                    2 -> {
                        // Number 3 retitles the bar 押金明细 and hides the button, as on the history
                        // screen.
                        EventBusUtils.post(3, tag!!)
                        uploadFragmentView(R.id.invoice_type_fragment, YaJinMingxiFragment.insctence, false)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun invoiceEvent(messageEvent: MessageEvent<EventBusUEnt<Int>>) {
        // Only events whose what equals this activity's tag are handled; codes posted for other
        // screens fall through.
        if (messageEvent.msg?.what == tag) {
            // Worked example: opening with tag 1 posts 4, so the title becomes 积分, the top-right
            // button hides and only the question icon shows.
            when (messageEvent.msg?.data) {
                0 -> {
                    invoice_type_title_tv.text = "开具发票"
                    actvity_invoice_type_lishifapiao_tv.visibility = View.VISIBLE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                1 -> {
                    invoice_type_title_tv.text = "开票历史"
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                2 -> {
                    invoice_type_title_tv.text = "押金"
                    // Only this case renames the top-right button; case 0 shows it without setting
                    // its text.
                    actvity_invoice_type_lishifapiao_tv.text = "押金明细"
                    actvity_invoice_type_lishifapiao_tv.visibility = View.VISIBLE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                3 -> {
                    invoice_type_title_tv.text = "押金明细"
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
                4 -> {
                    invoice_type_title_tv.text = "积分"
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.VISIBLE
                }
                5 -> {
                    invoice_type_title_tv.text = "优惠券"
                    actvity_invoice_type_lishifapiao_tv.visibility = View.GONE
                    actvity_invoice_type_wenhao_iv.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and overwritten on each launch that has extras; it keeps its
         * value after the activity finishes.
         */
        var integral = ""
    }
}
