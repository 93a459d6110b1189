/*
 * Hosts one shared-car fragment inside a single container, picking which one from an integer tag
 * in the launching intent, and keeps the title bar in step with that fragment. initView wires the
 * back arrow and right-hand title button, subscribes to the event bus, stores the tag in the
 * companion object and loads the matching fragment, copying intent extras into its arguments.
 * Afterwards, bus messages addressed to this activity carry a code that sets the title text and
 * the visibility of the bar and button, swaps in the order fragment, or goes back. The bus
 * subscription made in initView is released in onDestroy.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.GongXiangACon
import com.example.administrator.yuexing20.activity.presenter.GongXiangAPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.BaoXiuFragment
import com.example.administrator.yuexing20.fragment.fragment.BaoXiuJiLuFragment
import com.example.administrator.yuexing20.fragment.fragment.DianDanFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_CheXiangqingFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_YanZhengFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_YongCheFragment
import com.example.administrator.yuexing20.fragment.fragment.GongXiangLieBFragment
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every screen shares the one presenter kept in the companion object, and the last opened screen's
 * tag overwrites the shared static tag.
 */
class GongXiangBaseActivity : BaseActivity<GongXiangACon.IView, GongXiangAPre>() {

    override fun createPresenter(): GongXiangAPre {
        // Returns whatever the companion currently holds, so all instances get the same presenter
        // object unless that field is reassigned.
        return gongXiangAPre
    }

    override fun getView(): Int {

        return R.layout.activity_gong_xiang_base
    }

    override fun initView() {

        findViewById<ImageView>(R.id.gongxiang_a_arrow_left).setOnClickListener(this)
        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).setOnClickListener(this)

        // Must come before any fragment is loaded, since the fragments may post title codes as
        // soon as they start.
        EventBusUtils.register(this)
        val intent = intent

        // Bundle.getInt returns 0 for a missing key, so an intent with extras but no tag opens the
        // list fragment.
        GongXiangBaseActivity.gongXiangBaseActivityTag = intent.extras.getInt("GongXiangBaseActivityTag")

        // Only 0, 1, 3, 4, 5 and 6 load a fragment; 2 or any other value leaves the container
        // empty.
        when (GongXiangBaseActivity.gongXiangBaseActivityTag) {

            0 -> {
                //共享列表

                val fragVolume = GongXiangLieBFragment.insctence
                uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, false)
            }
            1 -> {
                //订单详情

                val fragVolume = DianDanFragment.insctence
                uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, false)
            }

            5 -> {
                //车详情

                val sn = intent.extras.getString("sn")
                // getLong returns 0 when the extra is absent, and that 0 is passed on unchanged.
                val shareCarId = intent.extras.getLong("shareCarId")
                val fragVolume = GX_CheXiangqingFragment.insctence
                val arg = Bundle()
                arg.putString("sn", sn)
                arg.putLong("shareCarId", shareCarId)
                fragVolume.arguments = arg
                uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, false)
            }
            4 -> {
                //验证 
                val fragVolume = GX_YanZhengFragment.insctence

                val arg = Bundle()
                // The verification fragment always receives the fixed value 6200 here.
                arg.putInt("GX_YanZhengFragmentTag", 6200)
                fragVolume.arguments = arg

                uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, false)
            }
            6 -> {
                //用车 

                val fragVolume = GX_YongCheFragment.insctence

                val scheduledTime = intent.extras.getString("transportWay")
                val shareCarOrder = intent.extras.getParcelable<ShareCarOrder>("ShareCarOrder")
                val shareCarX = intent.extras.getParcelable<ShareCarX>("shareCar")

                val arg = Bundle()
                // The nullable-safe equals gives false for a null extra, so "timely" yields 5502
                // while any other or missing value yields 5501.
                if (scheduledTime.equals("timely")) {
                    arg.putInt("GX_YongCheFragmentTag", 5502)
                } else {
                    arg.putInt("GX_YongCheFragmentTag", 5501)
                }
                arg.putParcelable("ShareCarOrder", shareCarOrder)
                arg.putParcelable("shareCar", shareCarX)
                fragVolume.arguments = arg

                uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, false)
            }
            3 -> {
                //报修 

                val fragVolume = BaoXiuFragment.insctence
                uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, false)
            }
            else -> {
            }
        }

    }


    override fun initData() {


    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued behind the post, which the view changes
     * below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun gongXiangBaseActivityEvent(messageEvent: MessageEvent<EventBusUEnt<Int>>) {
        // Only messages whose what equals this activity's tag are handled; all others are ignored.
        if (messageEvent.msg?.what == tag) {
            try {


                // A null data value matches none of the equality branches and falls through to the
                // empty else.
                val test = messageEvent.msg!!.data
                when {
                    // 5001 shows the bar with the list title and hides the right-hand button.
                    test == 5001 -> { //共享列表
                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).visibility = View.GONE
                        findViewById<TextView>(R.id.gongxiang_a_titile_tv).text = "共享汽车列表"
                    }
                    // Besides retitling, 5002 is the only code that replaces the fragment, loading
                    // the order fragment.
                    test == 5002 -> { //订单详情 


                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.gongxiang_a_titile_tv).text = "骑行中"

                        val fragVolume = DianDanFragment.insctence
                        uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, false)
                    }
                    test == 5003 -> {

                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.gongxiang_a_titile_tv).text = "骑行中"
                    }
                    test == 5006 -> {
                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.gongxiang_a_titile_tv).text = "确认用车"
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).visibility = View.GONE

                    }

                    test == 5007 -> {

                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.gongxiang_a_titile_tv).text = "用车仅需3步"
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).visibility = View.GONE



                    }
                    // 5008 hides the whole title bar; later codes that set it VISIBLE bring it
                    // back.
                    test == 5008 -> {

                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.GONE
                    }

                    test == 5004 -> { //报修 

                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.gongxiang_a_titile_tv).text = "故障上报"
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).text = "上报记录"
                        // Setting the tag to Int 0 is what lets onClick recognise the button as
                        // the repair-record link.
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).tag = 0
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).visibility = View.VISIBLE

                    }
                    test == 5005 -> { //报修记录 

                        findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).text = "上报记录"
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).tag = 0
                        // The tag is still set to 0 while the button is hidden, so it opens the
                        // record screen again once another code shows it.
                        findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).visibility = View.GONE

                    }

                    // -1 makes a fragment able to close this screen the same way as the back
                    // arrow.
                    test != null && test == -1 -> {
                        onBackPressed()
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {

            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so the destroyed activity receives no further
        // events.
        EventBusUtils.unregister(this)
    }

    companion object {
        var gongXiangAPre = GongXiangAPre()
        /**
         * Starts at -1 so no valid branch matches before initView has read the intent.
         */
        var gongXiangBaseActivityTag = -1
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view with the view found by id, so only those two views
        // react.
        when (v) {

            findViewById<ImageView>(R.id.gongxiang_a_arrow_left) -> onBackPressed()

            findViewById<TextView>(R.id.gongxiang_atitile_righit_tv) -> {
                // The tag is null until code 5004 or 5005 has set it, so earlier clicks do
                // nothing.
                if (findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).tag == 0) {
                    findViewById<RelativeLayout>(R.id.gongxiang_a_titile_rl).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.gongxiang_a_titile_tv).text = "上报记录"
                    findViewById<TextView>(R.id.gongxiang_atitile_righit_tv).visibility = View.GONE
                    val fragVolume = BaoXiuJiLuFragment.insctence
                    // Unlike every other load here this passes true, after retitling the bar and
                    // hiding the button.
                    uploadFragmentView(R.id.gongxiang_a_fragment, fragVolume, true)

                //上报历史

                }


            }


        }
    }

}
