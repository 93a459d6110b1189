/*
 * Shows a wallet screen with three sections: deposits, coupons and points. Each resume asks the
 * shared presenter for all three. The no-argument youHuiJuan() and findMemberIntegration() build
 * JSON request bodies, and their overloads take the replies and update the views. Deposit replies
 * go through EventBus: yanJin stores the list and backgrounds, then posts 1 or 2 tagged with fTag,
 * and myWalletEvent changes visibility on the main thread. initMyView must run first, because it
 * creates youHuiJuanAdapter and registers for events.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.InvoiceTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.MyWalletfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.myview.YanJinAdapter
import com.example.administrator.yuexing20.fragment.myview.YouHuiJuanAdapter
import com.example.administrator.yuexing20.fragment.presenter.MyWalletfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MyWalletFragment : BaseFragment<MyWalletfragmentCon.IView, MyWalletfragmentPre>(), MyWalletfragmentCon.IView, View.OnClickListener {

    /**
     * Both fields are shared by every instance, and createPresenter hands back this same presenter
     * object.
     */
    companion object {
        var insctence: MyWalletFragment = MyWalletFragment()
        var myWalletfragmentPre: MyWalletfragmentPre = MyWalletfragmentPre()
    }

    /**
     * Holds one drawable per entry of t, in the same order; it is set only when a non-empty list
     * arrives, so myWalletEvent with data 1 depends on yanJin having run first.
     */
    private lateinit var backgrads: Array<Int>
    /**
     * The latest deposit list, which myWalletEvent reads when it builds YanJinAdapter.
     */
    private var t: List<String> = ArrayList()
    private var findMemberIntegration :JSONObject?= null
    private var youHuiJuan :JSONObject?= null
    private lateinit var youHuiJuanAdapter:YouHuiJuanAdapter
    /**
     * The last points value from a 200 reply; it stays empty until then and is passed on to
     * InvoiceTypeActivity.
     */
    private var integral:String = "";
    /**
     * Builds the coupon request body {"memberInfoId": <long stored under "id">} and keeps it in
     * the field until the reply clears it.
     */
    override fun youHuiJuan(): JSONObject {
        youHuiJuan = JSONObject();
        youHuiJuan!!.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))

        return youHuiJuan!!
    }

    /**
     * Builds the points request body with the same memberInfoId; the reply overload resets the
     * field to null.
     */
    override fun findMemberIntegration(): JSONObject {
       findMemberIntegration = JSONObject();
        findMemberIntegration!!.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return findMemberIntegration!!
    }

    /**
     * A non-200 code shows the not-found text, while 200 stores the integral and shows it.
     */
    override fun findMemberIntegration(t: HttpInEnty<Data>) {
        findMemberIntegration = null
        if (t.code != 200){
           requireView().findViewById<TextView>(R.id.my_wallet_f_jifen_tv).text="暂未查到积分"
        }else{
            integral = t.data?.integral!!
            requireView().findViewById<TextView>(R.id.my_wallet_f_jifen_tv).text=t.data?.integral
        }
    }

    private var t1: List<String> = ArrayList()
    /**
     * Only code 200 touches the views: an empty couponList hides the list and shows the none text,
     * and any other list is passed to the adapter. Other codes leave both views hidden as
     * initMyView set them.
     */
    override fun youHuiJuan(t: HttpInEnty<couponListEnt>) {
        youHuiJuan = null
        if(t.code == 200){
            if(t.data!!.couponList.isEmpty()){
                requireView().findViewById<RecyclerView>(R.id.youhuijuan_rlv).visibility=View.GONE
                requireView().findViewById<TextView>(R.id.my_wallet_zanwuyouhuijuan_tv).visibility=View.VISIBLE
            }else{
                requireView().findViewById<RecyclerView>(R.id.youhuijuan_rlv).visibility=View.VISIBLE
                requireView().findViewById<TextView>(R.id.my_wallet_zanwuyouhuijuan_tv).visibility=View.GONE
                youHuiJuanAdapter.setData(t.data!!.couponList)
                youHuiJuanAdapter.notifyDataSetChanged()
            }
        }
        t1 = t1
    }
    override fun yanJin(t: List<String>) {
        this.t = t
        if (t.isEmpty()) {
            // Visibility changes are routed through EventBus keyed by fTag rather than
            // applied here, so only the fragment whose tag matches reacts.
            EventBusUtils.post(2, fTag!!)
        } else {
            // For example, three deposits give [jianbian_bacgruand2, jianbian_bacgruand,
            // jianbian_bacgruand].
            backgrads = Array(t.size) { -1 }
            // the first deposit card gets a distinct gradient background
            for ((index) in backgrads.withIndex()) {
                if (index == 0) {
                    backgrads[index] = R.drawable.jianbian_bacgruand2
                } else {
                    backgrads[index] = R.drawable.jianbian_bacgruand
                }
            }
            EventBusUtils.post(1, fTag!!)
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so views change after yanJin has returned.
     * Events whose what differs from fTag are ignored. Data 1 shows the list with a new
     * YanJinAdapter over t and backgrads, and data 2 shows the empty-deposit text instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun myWalletEvent(event: MessageEvent<EventBusUEnt<Int>>) {
        if (event.msg?.what == fTag) {
            if (event.msg?.data == 1) {
                requireView().findViewById<TextView>(R.id.my_wallet_zanwuyanjin_tv).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.my_wallet_yanjin_rlv).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.my_wallet_yanjin_rlv).adapter = YanJinAdapter(context, t, backgrads)
            }
            if (event.msg?.data == 2) {
                requireView().findViewById<TextView>(R.id.my_wallet_zanwuyanjin_tv).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.my_wallet_yanjin_rlv).visibility = View.GONE
            }
        }
    }

    /**
     * Requests run on every resume, so the screen reloads each time it comes back into view.
     */
    override fun onResume() {
        super.onResume()
        //我的押金数据
        myWalletfragmentPre.yanJin(this)
        //我的优惠券数据
        myWalletfragmentPre.youHuiJuan(this)
        //我的积分
        myWalletfragmentPre.findMemberIntegration(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in initMyView, so the subscription lasts as long as
        // the view.
        EventBusUtils.unregister(this)
    }

    override fun createPresenter(): MyWalletfragmentPre {
        return myWalletfragmentPre
    }

    override fun initData() {
    }

    /**
     * Both sections start with list and placeholder hidden, and a reply later picks which one to
     * show.
     */
    override fun initMyView(view: View) {
        requireView().findViewById<TextView>(R.id.my_wallet_kaifapiao_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_wallet_fragmet_xiangqiang_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.my_wallet_yajin_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.quanbu_youhuijuan_tv).setOnClickListener(this)
        // Registration happens here because yanJin's posted events must reach a fragment whose
        // view already exists.
        EventBusUtils.register(this)
        requireView().findViewById<RecyclerView>(R.id.my_wallet_yanjin_rlv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.youhuijuan_rlv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<TextView>(R.id.my_wallet_zanwuyanjin_tv).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.my_wallet_yanjin_rlv).visibility = View.GONE

        requireView().findViewById<RecyclerView>(R.id.youhuijuan_rlv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.my_wallet_zanwuyouhuijuan_tv).visibility = View.GONE
        youHuiJuanAdapter = YouHuiJuanAdapter(context,0)
        requireView().findViewById<RecyclerView>(R.id.youhuijuan_rlv).adapter = youHuiJuanAdapter
    }

    override fun initView(): Int {
        return R.layout.fragment_my_wallet
    }

    /**
     * Passes the section tag under "InvoiceTypeActivityTag" and the last loaded integral under
     * "integral".
     */
    private fun openInvoiceTypeActivity(int:Int){
        val bundle: Bundle = Bundle()
        bundle.putInt("InvoiceTypeActivityTag", int)
        bundle.putString("integral", integral)
        openActivity(InvoiceTypeActivity::class.java, false, bundle)
    }

    /**
     * Finds each clickable view again and compares it to the clicked one: kaifapiao sends tag 0,
     * xiangqiang 1, yajin 2 and quanbu_youhuijuan 3.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.my_wallet_kaifapiao_tv)) {
            openInvoiceTypeActivity(0);
        } else if (v == requireView().findViewById<TextView>(R.id.my_wallet_fragmet_xiangqiang_tv)) {
            openInvoiceTypeActivity(1);
        } else if (v == requireView().findViewById<TextView>(R.id.my_wallet_yajin_tv)) {
            openInvoiceTypeActivity(2);
        } else if (v == requireView().findViewById<TextView>(R.id.quanbu_youhuijuan_tv)) {
            openInvoiceTypeActivity(3);
        }
    }
}
