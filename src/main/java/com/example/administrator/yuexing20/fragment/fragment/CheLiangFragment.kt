/*
 * Lists the signed-in member's cars, lets one be selected, and runs the add, delete and book
 * actions on that selection. Each server call uses a pair of overloads: the one without arguments
 * builds the JSON request body, and the one taking an HttpInEnty handles the reply. The selected
 * car is held in memberCar. A row click sets it, and a delete, a booking or a fresh view clears
 * it; the adapter's position tracks it for highlighting. One fragment and one presenter live in
 * the companion object and are reused, and EventBus messages received while resumed switch between
 * the edit bar and the booking button.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TingCheActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CheLiangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberCar
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.myview.CheLiangFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.CheLiangfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CheLiangFragment : BaseFragment<CheLiangfCon.IView, CheLiangfPre>(), CheLiangfCon.IView, RlvItemClickListener<CheLiangFRlvAdapter.ViewHoder> {
    /**
     * The chosen car, or null when none is chosen. The delete and book buttons check it before
     * acting.
     */
    private var memberCar : MemberCar ?= null
    private lateinit var cheLiangFRlvAdapter: CheLiangFRlvAdapter
    override fun deleteMemberCar(): JSONObject {
        return JSONObject().apply {
            // The !! relies on onClick starting a delete only after checking that memberCar is not
            // null.
            put("memberCarId",memberCar!!.id)
        }
    }

    /**
     * Closes the progress dialog opened by the delete click before reporting; on code 200 the list
     * is reloaded so the removed car disappears, and no car stays chosen.
     */
    override fun deleteMemberCar(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200){
            memberCar = null
            cheLiangFRlvAdapter.setPosstion(-1)
            // Reloading asks the server for the list again instead of removing the row locally, so
            // the list shown matches the server.
            cheLiangfPre.findMemberCarByMemberInfo(this)
            ToastUtils.showShortToast(context!!,t.msg)
        }else{
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }

    override fun findMemberCarByMemberInfo(): JSONObject {
            return JSONObject().apply {
                // The member id is read from the "id" entry in shared preferences through the
                // application context.
                put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        }
    }

    override fun findMemberCarByMemberInfo(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>) {

        // A reply with any other code only shows its message, so the current list and selection
        // stay as they are.
        if (t.code == 200){
            val data = t.data
            // An empty or null list shows the che_liang_rl layout and empties the adapter, so no row
            // of a deleted car is left under it.
            if (data == null || data.isEmpty()) {
                val viewById = view!!.findViewById<RelativeLayout>(R.id.che_liang_rl)
                viewById.visibility = View.VISIBLE
                cheLiangFRlvAdapter.setData(listOf())
                cheLiangFRlvAdapter.notifyDataSetChanged()
            }else{
                val viewById = view!!.findViewById<RelativeLayout>(R.id.che_liang_rl)
                viewById.visibility = View.GONE
                cheLiangFRlvAdapter.setData(t.data!!)
                cheLiangFRlvAdapter.notifyDataSetChanged()
            }
            ToastUtils.showShortToast(context!!,t.msg)
        }else{
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }

    override fun onItemeClick(viewHolder: CheLiangFRlvAdapter.ViewHoder, position: Int) {
        // The car comes from the tag on the row's plate text view, not from the adapter list by
        // position, so the cast throws if that tag holds anything other than a MemberCar.
        memberCar = viewHolder.cheliang_chepai_tv.tag as MemberCar
        // notifyDataSetChanged redraws every row, so the highlight leaves the old row and appears
        // on the new one.
        cheLiangFRlvAdapter.setPosstion(position)
        cheLiangFRlvAdapter.notifyDataSetChanged()
    }
    companion object {
        /**
         * createPresenter returns this same presenter every time, so every view of the shared
         * fragment talks to one presenter.
         */
        var insctence : CheLiangFragment = CheLiangFragment()
        var cheLiangfPre : CheLiangfPre = CheLiangfPre()
    }

    override fun createPresenter(): CheLiangfPre {
        return cheLiangfPre
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        // The shared instance outlives its activity: a new list starts with no car selected.
        memberCar = null
        this.view!!.findViewById<Button>(R.id.cheliang_yuding_btn).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.cheliang_tianjia_btn).setOnClickListener(this)
        this.view!!.findViewById<Button>(R.id.cheliang_shanchu_btn).setOnClickListener(this)
        this.view!!.findViewById<RecyclerView>(R.id.cheliang_rlv).layoutManager = LinearLayoutManager(context)
        cheLiangFRlvAdapter = CheLiangFRlvAdapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.cheliang_rlv).adapter = cheLiangFRlvAdapter
        cheLiangFRlvAdapter.setOnItemClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.cheliang_bianji_ll).visibility = View.GONE
        this.view!!.findViewById<Button>(R.id.cheliang_yuding_btn).visibility = View.VISIBLE
        this.view!!.findViewById<RelativeLayout>(R.id.che_liang_rl).visibility = View.GONE
        cheLiangfPre.findMemberCarByMemberInfo(this)
    }

    override fun initView(): Int {
            return R.layout.fragment_che_liang
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause means messages posted while the
        // fragment is paused never reach evnet.
        EventBusUtils.register(this)//订阅者注册消息
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)//订阅者取消注册
    }

    // 810 shows the edit bar and hides the booking button, 811 reverts it
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun evnet(evnetBusMassge: MessageEvent<EventBusUEnt<Int>>){
        // Messages with another what, and data values other than 810 or 811, leave the layout
        // unchanged.
        if (evnetBusMassge.msg?.what == "CheLiangFragmentEvent") {
            if (evnetBusMassge.msg?.data == 810){
                view!!.findViewById<LinearLayout>(R.id.cheliang_bianji_ll).visibility = View.VISIBLE
                view!!.findViewById<Button>(R.id.cheliang_yuding_btn).visibility = View.GONE
            }else if (evnetBusMassge.msg?.data == 811){
                view!!.findViewById<LinearLayout>(R.id.cheliang_bianji_ll).visibility = View.GONE
                view!!.findViewById<Button>(R.id.cheliang_yuding_btn).visibility = View.VISIBLE
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 401 is the request code passed to openActivity for the add button, and it must also come
        // back as the result code. Only then is the list reloaded; a cancelled add reloads
        // nothing.
        if (requestCode == 401 && resultCode == 401){
            cheLiangfPre.findMemberCarByMemberInfo(this)
        }
    }

    override fun onClick(v: View?) {
        // Each branch looks the button up again in the current view and compares it with the
        // clicked view.
        when(v){
            view!!.findViewById<Button>(R.id.cheliang_tianjia_btn) ->{
                openActivity(TingCheActivity::class.java, false,401,null)
            }
            view!!.findViewById<Button>(R.id.cheliang_shanchu_btn) ->{
                if (isNetConnectUtil.getConnectedType(context)) {
                    // While the dialog is showing, a delete click does nothing, which blocks a
                    // second request during a running one. The dialog is opened before the null
                    // check and closed again when no car is chosen.
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在删除，请稍后...", false)
                        if (memberCar == null) {
                            InitLoginingDlg.closeLoginingDlg()
                            ToastUtils.showShortToast(context!!, "您还未选择要删除的车牌号")
                            return
                        }else{
                            cheLiangfPre.deleteMemberCar(this)
                        }
                    }
                }else{
                    // Without a connection no request is sent and the selection is kept.
                    ToastUtils.showShortToast(context!!, "网络不给力")
                }
            }
            view!!.findViewById<Button>(R.id.cheliang_yuding_btn) ->{
                if (memberCar == null){
                    ToastUtils.showShortToast(context!!, "请选择要预定的车牌号")
                }else {
                    // Event 870, tagged with the host activity's simple class name, is posted
                    // before the shared YuDingFragment replaces this view.
                    EventBusUtils.post(870,mActivity::class.java.simpleName.toString())
                    val insctence = YuDingFragment.insctence
                    // The arguments are replaced on every booking, carrying the chosen car and a
                    // YuDingFragmentTag of 0.
                    insctence.arguments = Bundle().apply {
                        putParcelable("memberCar",memberCar)
                        putInt("YuDingFragmentTag",0)
                    }
                    uploadFragmentView(R.id.tingche_a_fragment, insctence, false)
                    // After the hand-off memberCar is cleared, so a second booking needs a new row
                    // click.
                    memberCar = null
                }
            }
        }
    }
}
