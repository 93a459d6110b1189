/*
 * Shows nearby parking lots in a full-screen popup and lets the user choose a destination or book
 * a lot. A list query starts in one of three ways: the view-list button, an EventBus message whose
 * what is "TingCheChangFragment" and whose data is 0, or a result coming back from SearchActivity.
 * Each path first sets longitudeAndLatitude and then calls the shared presenter. The fragment
 * supplies the query as JSON through the parameterless findParkList and receives the answer in
 * findParkList(t), which fills the popup's adapter. initMyView must run before any of these paths
 * because it builds the popup, the adapter and the EventBus registration they use.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TingCheChangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.parkEnt
import com.example.administrator.yuexing20.fragment.myview.TingCheFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.TingCheChangfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class TingCheChangFragment : BaseFragment<TingCheChangfCon.IView, TingCheChangfPre>(), TingCheChangfCon.IView, RlvItemClickListener<TingCheFRlvAdapter.ViewHoder> {
    /**
     * Builds the query from the stored "lat,lng" text, BaseApplication.tabTag as the token, and
     * sin fixed at 1. If no path has set the coordinates yet, the empty default is sent.
     */
    override fun findParkList(): JSONObject {
        return JSONObject().apply {
            put("longitudeAndLatitude", longitudeAndLatitude)
            put("token", BaseApplication.tabTag)
            put("sin", 1)
        }
    }

    override fun findParkList(t: HttpInEnty<List<TingCheBaseEnt>>) {
        // Only code 200 changes the list, but the msg toast below runs for every response, so an
        // empty 200 result shows two toasts in a row.
        if (t.code == 200) {
            if (t.data!!.isEmpty()) {
                ToastUtils.showShortToast(context!!, "附近暂无停车场")
            }
            // setData alone does not redraw, so notifyDataSetChanged follows it to refresh the
            // RecyclerView.
            tingCheFRlvAdapter.setData(t.data!!)
            tingCheFRlvAdapter.notifyDataSetChanged()
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    companion object {
        /**
         * These are created once per process. createPresenter returns this same presenter, and the
         * click, event and result paths call it directly.
         */
        var insctence = TingCheChangFragment()
        var tingCheChangfPre = TingCheChangfPre()
    }

    private lateinit var popupWindow: PopupWindow
    /**
     * Holds the query point as "latitude,longitude" text; for example, 30.5 and 114.3 become
     * "30.5,114.3".
     */
    private var longitudeAndLatitude: String = ""
    private lateinit var tingCheFRlvAdapter: TingCheFRlvAdapter
    //加载底部popupWindow 数据的view
    private lateinit var tingchePopupWindowView: View

    override fun initData() {

    }

    override fun initView(): Int {
        return com.example.administrator.yuexing20.R.layout.fragment_ting_che_chang
    }

    override fun createPresenter(): TingCheChangfPre {
        return tingCheChangfPre
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initMyView, so events stop reaching a fragment whose
        // views are gone.
        EventBusUtils.unregister(this)
    }

    override fun initMyView(view: View) {
        // 绑定
        getView()!!.findViewById<TextView>(R.id.tingche_f_chakan_tv).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.tingche_f_mudidi_tv).setOnClickListener(this)
        // The popup content is inflated without a parent because it lives in a separate window, so
        // its children are looked up from this view and not from getView().
        tingchePopupWindowView = View.inflate(context, R.layout.tingche_pop, null)
        val rlv = tingchePopupWindowView.findViewById<RecyclerView>(R.id.tingche_f_rlv)
        rlv.layoutManager =  LinearLayoutManager(context)
        tingCheFRlvAdapter = TingCheFRlvAdapter(requireContext())
        // 注册事件
        EventBusUtils.register(this)
        tingchePopupWindowView.findViewById<ImageView>(R.id.tingcha_pop_image_finsh).setOnClickListener(this)
        tingchePopupWindowView.findViewById<TextView>(R.id.tingche_pop_mudidi_tv).setOnClickListener(this)
        //绑定数据
        tingchePopupWindowView.findViewById<RecyclerView>(R.id.tingche_f_rlv).apply {
            adapter = tingCheFRlvAdapter
            tingCheFRlvAdapter.setOnItemClickListener(this@TingCheChangFragment)
        }
        // The popup fills the screen; each showAtLocation call anchors it bottom-centre on the
        // activity's decor view.
        popupWindow = PopupWindow(tingchePopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread after the event is queued, so the handler
     * can show the popup safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public fun TingCheChangFragmentEvent(event: MessageEvent<EventBusUEnt<Int>>) {
        // A null msg or a null what fails this check, because the nullable equals returns false.
        if (event.msg?.what.equals("TingCheChangFragment", false)) {
            if (event.msg?.data == 0) {
                if (isNetConnectUtil.getConnectedType(context)) {
//                    打开查看的查看停车场列表
                    longitudeAndLatitude = BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude.toString()
                    tingCheChangfPre.findParkList(this)
                    popupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                } else {
                    ToastUtils.showShortToast(context!!, "网络不给力,请稍后重试")
                }
            }
        }
    }


//    添加点击事件
    override fun onClick(v: View) {
        // Each click looks the button up again and compares it by reference with the clicked view.
        if (v == getView()!!.findViewById<View>(com.example.administrator.yuexing20.R.id.tingche_f_chakan_tv)) {
//            查看列表
            //打开查看的查看停车场列表
            if (isNetConnectUtil.getConnectedType(context)) {
                longitudeAndLatitude = BaseApplication.bdLocation?.latitude.toString() + "," + BaseApplication.bdLocation?.longitude.toString()
                tingCheChangfPre.findParkList(this)
                popupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                ToastUtils.showShortToast(context!!, "网络不给力,请稍后重试")
            }
        } else if (v == getView()!!.findViewById<View>(com.example.administrator.yuexing20.R.id.tingche_f_mudidi_tv)) {
//            选择目的地
            if (BaseApplication.bdLocation == null) {
                ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                return
            }
            if (BaseApplication.bdLocation?.city.isNullOrEmpty()) {
                ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                return
            }
            var bunlde = Bundle()
            bunlde.putInt("SearchActivityTag", 1001)
            // Request code 902 is the one onActivityResult uses to reopen the popup after a
            // destination is picked.
            openActivity(SearchActivity::class.java, false, 902, bunlde)
        } else if (v == tingchePopupWindowView.findViewById<ImageView>(R.id.tingcha_pop_image_finsh)) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        } else if (v == tingchePopupWindowView.findViewById<TextView>(R.id.tingche_pop_mudidi_tv)) {
            if (BaseApplication.bdLocation == null) {
                ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                return
            }
            if (BaseApplication.bdLocation?.city.isNullOrEmpty()) {
                ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                return
            }
            var bunlde = Bundle()
            bunlde.putInt("SearchActivityTag", 1001)
            // Same checks as the main destination button. Code 901 takes the refresh-only branch
            // of onActivityResult, since the popup is already open.
            openActivity(SearchActivity::class.java, false, 901, bunlde)
        }
    }

    override fun onItemeClick(viewHolder: TingCheFRlvAdapter.ViewHoder, position: Int) {
        //     打开预定
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        // The booking view of each row carries its parkEnt as a tag. The cast assumes that tag is
        // set, and parck.id must be non-null for the bundle.
        parck = viewHolder.tingche_pop_yuding_tv.getTag() as parkEnt
        var bunlde = Bundle()
        bunlde.putLong("parkId", parck?.id!!)
        bunlde.putInt("TabBaseActivityTag", 801)
        openActivity(TabBaseActivity::class.java, false, bunlde)
    }

    /**
     * Set on each item click to the lot being booked.
     */
    private var parck: parkEnt? = null

//    返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search that returns no Intent leaves the current query and list unchanged.
        if (data != null) {
            if (requestCode == 902) {
                // Missing extras default to 0.0, which gives "0.0,0.0".
                longitudeAndLatitude = data.getDoubleExtra("latitude", 0.0).toString() + "," + data.getDoubleExtra("longitude", 0.0).toString()
                tingCheChangfPre.findParkList(this)
                if (!popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
                // Shows the popup so the results for the chosen destination are visible.
                popupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                // Any other request code only refreshes the list with the returned point and does
                // not show the popup.
                longitudeAndLatitude = data.getDoubleExtra("latitude", 0.0).toString() + "," + data.getDoubleExtra("longitude", 0.0).toString()
                tingCheChangfPre.findParkList(this)
            }
        }
    }
}
