/*
 * Shows the shared-charging entry screen with a scan icon and a repair icon. A scan tap opens
 * GongXiangBaseActivity with "GongXiangBaseActivityTag" set to 2. A repair tap shows only a toast.
 * The panel evshing_f_ll is hidden on every onResume and shown again only when an EventBus message
 * addressed to this class carries the value 2600. The subscription is registered in initMyView and
 * removed in onDestroyView, so it lasts only as long as the view.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.EVSharingfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.EVSharingfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 共享充电
 *
 */
class EVSharingFragment :BaseFragment<EVSharingfragmentCon.IView,EVSharingfragmentPre>(){

    /**
     * A single fragment and presenter live for the whole process, and createPresenter hands out
     * this same presenter.
     */
    companion object {
        var insctence = EVSharingFragment()
        var eVSharingfragmentPre=EVSharingfragmentPre()
    }

    override fun createPresenter(): EVSharingfragmentPre = eVSharingfragmentPre

    override fun initData() {
    }


    override fun onResume() {
        super.onResume()
        // The panel is reset on each resume, so it stays visible only if a matching event arrives
        // after the fragment comes back.
        requireView().findViewById<LinearLayout>(R.id.evshing_f_ll).visibility=View.GONE
    }

    override fun initMyView(view: View) {
        EventBusUtils.register(this)
        with(requireView()) {
            findViewById<ImageView>(R.id.evshaing_f_saomao_iv).setOnClickListener(this@EVSharingFragment)
            findViewById<ImageView>(R.id.evshaing_f_iv).setOnClickListener(this@EVSharingFragment)
        }
    }

    /**
     * MAIN_ORDERED delivers events on the main thread through a queue, so the handler can touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evSharingEvent(eventMessage: MessageEvent<EventBusUEnt<Int>>) {
        // Messages are routed by the simple class name, here "EVSharingFragment". Events meant for
        // other screens are ignored.
        if (eventMessage.msg?.what!! == insctence.javaClass.simpleName) {
            val data: Int? =eventMessage.msg!!.data
            if (data!= null) {
                // Any other value, or null data, leaves the panel as it is.
                if (data==2600) {
                    requireView().findViewById<LinearLayout>(R.id.evshing_f_ll).visibility=View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here matches the registration in initMyView, so no events reach a fragment
        // whose view is gone.
        EventBusUtils.unregister(this)
    }

    override fun onClick(v: View?) {
        if (v == requireView().findViewById<ImageView>(R.id.evshaing_f_saomao_iv)) {
            //扫码
            val bundle = Bundle()
            bundle.putInt("GongXiangBaseActivityTag", 2)
            openActivity(GongXiangBaseActivity::class.java, false, bundle)
        }else if (v == requireView().findViewById<ImageView>(R.id.evshaing_f_iv)) {
            //报修共享设备
            ToastUtils.showShortToast(context!!, "暂未开发报修功能")
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_evsharing
    }

    private var presenter: EVSharingfragmentPre? = null

}
