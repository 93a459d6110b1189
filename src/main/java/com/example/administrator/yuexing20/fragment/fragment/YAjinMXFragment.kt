/*
 * Shows a list of items in a RecyclerView and reacts when a row's text view is tapped. initMyView
 * builds the list and a full-screen popup, then asks the shared presenter for data. The list
 * reaches showDia, which posts it on EventBus tagged with fTag. yajinMxEvent, subscribed only
 * between onResume and onPause, then installs the adapter when the tag matches. The popup and its
 * inflated view live from initMyView until onDestroyView releases them.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt
import com.example.administrator.yuexing20.fragment.myview.YAjinMXFrRlVAdapter
import com.example.administrator.yuexing20.fragment.presenter.YaJinMXfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YAjinMXFragment : BaseFragment<YaJinMXfragmentCon.IView, YaJinMXfragmentPre>(), YaJinMXfragmentCon.IView, RecyclerView.OnChildAttachStateChangeListener {
    var  popupWindow :PopupWindow? =null
    var mView :View ? =null

    /**
     * Runs each time a row attaches, so recycled rows get their click listener set again; the
     * row's tag picks the action.
     */
    override fun onChildViewAttachedToWindow(view: View) {

        view.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).setOnClickListener {
            // Tag 0 opens the popup over the whole window, but not while it is already showing or
            // after onDestroyView has released it.
            if (view.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).tag==0&&popupWindow!=null&&!popupWindow!!.isShowing){
                popupWindow?.showAtLocation(activity?.window!!.decorView,Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0)
            }
            if (view.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).tag==1){
                // Tag 1 posts the value 3 keyed by the host activity's class name, then puts the
                // shared YaJinMingxiFragment into the invoice_type_fragment container.
                EventBusUtils.post(3,activity!!.javaClass.simpleName)
                uploadFragmentView(R.id.invoice_type_fragment,YaJinMingxiFragment.insctence,true)}
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {

    }

    override fun showDia(t: List<YaJinItemDataEnt>){
        // The list goes through EventBus rather than straight to the adapter; fTag must be
        // non-null here.
        EventBusUtils.post(t,fTag!!)
    }
    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        popupWindow?.dismiss()
        popupWindow = null
        mView = null
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun yajinMxEvent(event:MessageEvent<EventBusUEnt<List<YaJinItemDataEnt>>>){
        // Matching on fTag ignores lists of the same event type posted for other fragments.
        if (event.msg?.what==fTag){
            getView()!!.findViewById<RecyclerView>(R.id.yajin_mx_rlv).adapter=YAjinMXFrRlVAdapter(event.msg?.data!!,context)
        }
    }

    companion object {
        /**
         * One fragment and one presenter are shared for the whole process; createPresenter returns
         * this same presenter every time.
         */
        var insctence = YAjinMXFragment()
        var yaJinMXfragmentPre = YaJinMXfragmentPre()
    }

    override fun createPresenter(): YaJinMXfragmentPre = yaJinMXfragmentPre

    override fun initView(): Int = R.layout.fragment_yajin_mx

    override fun initMyView(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.yajin_mx_rlv).layoutManager=LinearLayoutManager(context)
        yaJinMXfragmentPre.getData(this)
        // The listener is added once the layout manager is set, so rows get click listeners as
        // they attach.
        getView()!!.findViewById<RecyclerView>(R.id.yajin_mx_rlv).addOnChildAttachStateChangeListener(this)
        mView=View.inflate(context, R.layout.tuiyajin_view,null)
        mView?.findViewById<ImageView>(R.id.tuiyajin_finsh_iv)?.setOnClickListener(this)
        popupWindow= PopupWindow(mView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // Only the popup's close image is handled, and the popup is dismissed only while it is
        // showing.
        if (v==mView?.findViewById<ImageView>(R.id.tuiyajin_finsh_iv)){
            if (popupWindow!=null){
                if (popupWindow?.isShowing!!){
                    popupWindow?.dismiss()
                }
            }
        }
    }

}
