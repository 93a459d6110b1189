/*
 * Shows the orders linked to an invoice. initView stores the intent's "receiptInfoId" in a
 * companion field and loads FPdingDFragment into the container. While resumed, the activity is
 * registered on EventBus and sets its title when an event under its tag carries 0. The back arrow
 * calls onBackPressed.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.KPXQfragmentCon
import com.example.administrator.yuexing20.activity.presenter.KPXQfragmentPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.FPdingDFragment
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.activity_kai_piaoxq.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KaiPiaoxqActivity : BaseActivity<KPXQfragmentCon.IView, KPXQfragmentPre>() {

    override fun createPresenter(): KPXQfragmentPre = KPXQfragmentPre()

    override fun getView(): Int = R.layout.activity_kai_piaoxq

    override fun initView() {

        activity_kai_piao_arrow_lefet_finsh.setOnClickListener(this)

        try {
            // If the intent has no extras, the !! throws and the catch leaves receiptInfoId as it
            // was: -1 on first use, or the id from an earlier launch. A bundle lacking the key
            // yields 0.
            receiptInfoId = intent.extras!!.getInt("receiptInfoId")
        } catch (e: Exception) {

        }

        uploadFragmentView(R.id.kai_px_qing_fragment, FPdingDFragment.insctence, false)
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so events posted while the activity is paused are not
        // delivered here.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            activity_kai_piao_arrow_lefet_finsh -> {
                onBackPressed()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun kaiPiaoxqEvent(messageEvent: MessageEvent<EventBusUEnt<Int>>) {
        // Only code 0 under this activity's tag sets the title; any other code is ignored.
        if (messageEvent.msg?.what == tag) {
            when (messageEvent.msg?.data) {
                0 -> {
                    kai_px_qing_title_tv.text = "发票相关订单"
                }
            }
        }
    }

    companion object {
        /**
         * Being in the companion, one value is shared by every instance and outlives the activity.
         */
        var receiptInfoId : Int? = -1
    }
}
