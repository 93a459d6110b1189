/*
 * Shows a list of strings in a ListView, using the same EventBus round trip as YAjinMXFragment.
 * initMyView asks the shared presenter for data, and showDia posts the list tagged with fTag.
 * yajinmxEvent then sets a YaJinMingXiApa adapter when the tag matches. The subscriber is
 * registered only while the fragment is resumed, from onResume to onPause.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.ListView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YaJinMingXifragmentCon
import com.example.administrator.yuexing20.fragment.myview.YaJinMingXiApa
import com.example.administrator.yuexing20.fragment.presenter.YaJinMingXifragmentPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 保证金明细fragment
 */
class YaJinMingxiFragment : BaseFragment<YaJinMingXifragmentCon.IView, YaJinMingXifragmentPre>(), YaJinMingXifragmentCon.IView {
    /**
     * Clicks are not handled in this fragment.
     */
    override fun onClick(v: View?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun yajinmxEvent(eventmesge: MessageEvent<EventBusUEnt<List<String>>>) {
        // Lists of the same event type posted under another what value are skipped, and the
        // matching data must be non-null.
        if (eventmesge.msg?.what == fTag) {
            getView()!!.findViewById<ListView>(R.id.yajin_mx_lv).adapter = YaJinMingXiApa(context,eventmesge.msg?.data!!)
        }
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)

    }

    override fun showDia(t: List<String>) {
        EventBusUtils.post(t,fTag!!)
    }

    companion object {
        /**
         * YAjinMXFragment swaps in this shared instance when a row tagged 1 is tapped, and the
         * presenter is shared the same way.
         */
        var insctence=YaJinMingxiFragment()
        var yaJinMingXifragmentPre = YaJinMingXifragmentPre()
    }


    override fun createPresenter(): YaJinMingXifragmentPre =yaJinMingXifragmentPre

    override fun initView(): Int = R.layout.fragment_ya_jin_mingxi

    override fun initMyView(view: View) {
    yaJinMingXifragmentPre.getData(this)
    }

    override fun initData() {
    }
}
