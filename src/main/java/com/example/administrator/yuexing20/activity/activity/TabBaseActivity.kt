/*
 * Hosts one fragment screen, chosen by the integer "TabBaseActivityTag" from the launching intent,
 * and sets a title and an optional right-hand title button to match. The tag, the parcelable
 * address entity and the parking id are stored in the companion object, so they outlive this
 * instance and can be read through the class. While the screen is resumed it is registered on the
 * event bus, and bus events can switch it to the vehicle list or change its title. The right-hand
 * button toggles an edit mode: each tap posts 810 or 811 with the "CheLiangFragmentEvent" tag and
 * flips the button text and isClickTag.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.activity.presenter.TabBaseAPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.CheCXqingFragment
import com.example.administrator.yuexing20.fragment.fragment.CheLiangFragment
import com.example.administrator.yuexing20.fragment.fragment.DaiGouXQFragment
import com.example.administrator.yuexing20.fragment.fragment.PaoTuiXQFragment
import com.example.administrator.yuexing20.fragment.fragment.ShouOrFaDZFragment
import com.example.administrator.yuexing20.fragment.httpEnty.ShouFaDiZhiEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.activity_ting_che.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabBaseActivity : BaseActivity<TabBaseACon.IView, TabBaseAPre>() {
    override fun createPresenter(): TabBaseAPre {
        return TabBaseAPre()
    }

    companion object {
        var shouFaDiZhiEnt: ShouFaDiZhiEnt? = null
        var tingCheBaseEnt: TingCheBaseEnt? = null
        /**
         * Starts at -1, but initView overwrites it with getInt, which returns 0 when the key is
         * missing. In that case no when branch matches, so no title is set and no fragment is
         * loaded.
         */
        var tabBaseActivityTag: Int? = -1
        /**
         * Written only for tag 801. Other tags leave whatever value an earlier launch stored,
         * because the field lives in the companion object.
         */
        var parkId: Long? = -1
    }

    override fun initView() {
        // The !! throws a NullPointerException if the activity is started without any extras.
        tabBaseActivityTag = intent.extras!!.getInt("TabBaseActivityTag")
        shouFaDiZhiEnt = intent.extras!!.getParcelable("ShouFaDiZhiEnt")
        tingche_a_titile_liaght_tv.setOnClickListener(this)
        tingche_a_arrow_left.setOnClickListener(this)
        // Tags 804/806 and 809 set the same title text but load different fragments. Only tag 800
        // shows the right-hand button.
        when (tabBaseActivityTag) {
            801 -> {
                parkId = intent.extras!!.getLong("parkId")
                tingche_a_titile_liaght_tv.visibility = View.GONE
                tingche_a_titile_tv.text = "停车场详情"
                uploadFragmentView(tingche_a_fragment.id, CheCXqingFragment.insctence, false)
            }
            804, 806 -> {
                tingche_a_titile_liaght_tv.visibility = View.GONE
                tingche_a_titile_tv.text = "跑腿"
                uploadFragmentView(tingche_a_fragment.id, ShouOrFaDZFragment.insctence, false)
            }
            805 -> {
                tingche_a_titile_liaght_tv.visibility = View.GONE
                tingche_a_titile_tv.text = "代购"
                uploadFragmentView(tingche_a_fragment.id, DaiGouXQFragment.insctence, false)
            }
            809 -> {
                tingche_a_titile_liaght_tv.visibility = View.GONE
                tingche_a_titile_tv.text = "跑腿"
                uploadFragmentView(tingche_a_fragment.id, PaoTuiXQFragment.insctence, false)
            }
            800 -> {
                // Resets edit mode so that the first tap on "编辑" posts 810.
                isClickTag = true
                tingche_a_titile_liaght_tv.text = "编辑"
                tingche_a_titile_tv.text = "停车场"
                tingche_a_titile_liaght_tv.visibility = View.VISIBLE
                uploadFragmentView(tingche_a_fragment.id, CheLiangFragment.insctence, false)
            }
        }
    }


    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the posting thread is
     * not blocked and it is safe to touch views here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun tingcheEvent(eventMessage: MessageEvent<EventBusUEnt<Int>>) {
        val msg = eventMessage.msg?.what
        // Events whose what field differs from this activity's tag value are ignored. A null msg
        // also gives a null what here.
        if (msg == tag) {
                // Data 803 swaps in the vehicle list with edit mode reset. Data 870 only retitles
                // and hides the button, and leaves the current fragment in place.
                when (eventMessage.msg?.data) {
            803 -> {
                isClickTag = true
                tingche_a_titile_liaght_tv.text = "编辑"
                tingche_a_titile_tv.text = "选择车辆"
                tingche_a_titile_liaght_tv.visibility = View.VISIBLE
                uploadFragmentView(tingche_a_fragment.id, CheLiangFragment.insctence, false)
            }
            870 -> {
                tingche_a_titile_tv.text = "选择车位"
                tingche_a_titile_liaght_tv.visibility = View.GONE
            }
        }
        }
    }
    override fun onResume() {
        super.onResume()
        // Registration lasts from onResume to onPause, so tingcheEvent runs only while this screen
        // is in the foreground.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    /**
     * True means the next tap on the right-hand button enters edit mode.
     */
    private var isClickTag = true
    override fun onClick(v: View?) {
        when (v) {
            tingche_a_titile_liaght_tv -> {
                // Trace: the first tap posts 810, shows "完成" and sets the flag to false; the
                // second tap posts 811, restores "编辑" and sets the flag back to true.
                if (isClickTag) {
                    EventBusUtils.post(810, "CheLiangFragmentEvent")
                    tingche_a_titile_liaght_tv.text = "完成"
                    isClickTag = false
                } else {
                    EventBusUtils.post(811, "CheLiangFragmentEvent")
                    tingche_a_titile_liaght_tv.text = "编辑"
                    isClickTag = true
                }
            }
            tingche_a_arrow_left -> {
                onBackPressed()
            }
        }
    }

    override fun getView(): Int {
        return R.layout.activity_ting_che
    }

    override fun initData() {

    }
}
