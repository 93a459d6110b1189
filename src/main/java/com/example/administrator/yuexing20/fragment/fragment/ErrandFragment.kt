/*
 * Entry page for purchase and errand orders, and for starting an errand from a saved address.
 * Every action first checks BaseApplication.isLogIn and sends a guest to LogInActivity. Otherwise
 * openTab starts TabBaseActivity with a tag (805 purchase, 806 errand, 809 errand from a saved
 * address) and a ShouFaDiZhiEnt parcel holding what is already known. onResume asks the presenter
 * for the frequent addresses; findFrequentlyAddress() supplies the body, and
 * findFrequentlyAddress(t) fills the list.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ErrandfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShouFaDiZhiEnt
import com.example.administrator.yuexing20.fragment.myview.DiZhiFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.ErrandfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject

/**
 * 跑腿代购入口（TailoredFragment 的子页面）：代购、跑腿，以及从常用地址直接发起跑腿
 */
class ErrandFragment : BaseFragment<ErrandfragmentCon.IView, ErrandfragmentPre>(), ErrandfragmentCon.IView, RlvItemClickListener<DiZhiFRlvAdapter.ViewHoder> {

    /**
     * One fragment and one presenter are kept here and reused each time the page is shown.
     */
    companion object {
        var insctence = ErrandFragment()
        var errandfragmentPre = ErrandfragmentPre()
    }

    /**
     * 常用地址列表适配器
     */
    private lateinit var diZhiFRlvAdapter: DiZhiFRlvAdapter

    override fun createPresenter(): ErrandfragmentPre = errandfragmentPre

    override fun initView(): Int = R.layout.fragment_errand

    override fun initData() {}

    override fun initMyView(view: View) {
        // Views are looked up with findViewById, and onClick tells the buttons apart by comparing
        // v with fresh lookups of the same ids.
        view.findViewById<Button>(R.id.errand_f_daigou_btn).setOnClickListener(this)
        view.findViewById<Button>(R.id.errand_f_paotui_btn).setOnClickListener(this)
        diZhiFRlvAdapter = DiZhiFRlvAdapter(context)
        diZhiFRlvAdapter.setOnItemClickListener(this)
        view.findViewById<RecyclerView>(R.id.errand_f_dizhi_rlv).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.errand_f_dizhi_rlv).adapter = diZhiFRlvAdapter
    }

    /**
     * Asked again on every resume, so an address saved in the errand screens shows up on return.
     */
    override fun onResume() {
        super.onResume()
        // Guests get a hint instead of a request, and the list keeps whatever it showed before.
        if (BaseApplication.isLogIn) {
            errandfragmentPre.findFrequentlyAddress(this)
        } else {
            requireView().findViewById<TextView>(R.id.errand_f_changyong_tv).text = "登录后可查看常用地址"
        }
    }

    override fun onClick(v: View?) {
        // Any click by a guest opens the login screen instead of acting.
        if (!BaseApplication.isLogIn) {
            openActivity(LogInActivity::class.java, false, null)
            return
        }
        when (v) {
            //代购
            requireView().findViewById<Button>(R.id.errand_f_daigou_btn) -> {
                // The typed goods go into the parcel, so the purchase screen opens with them
                // filled in; a blank entry stops here.
                val shangpin = requireView().findViewById<EditText>(R.id.errand_f_shangpin_et).text.toString().trim()
                if (shangpin.isEmpty()) {
                    ToastUtils.showShortToast(context!!, "请输入想要代购的商品")
                    return
                }
                openTab(805, ShouFaDiZhiEnt(shangpin = shangpin))
            }
            //跑腿：先填写发货地址
            requireView().findViewById<Button>(R.id.errand_f_paotui_btn) -> openTab(806, ShouFaDiZhiEnt())
        }
    }

    private fun openTab(tag: Int, shouFaDiZhiEnt: ShouFaDiZhiEnt) {
        val bundle = Bundle()
        bundle.putInt("TabBaseActivityTag", tag)
        bundle.putParcelable("ShouFaDiZhiEnt", shouFaDiZhiEnt)
        openActivity(TabBaseActivity::class.java, false, bundle)
    }

    /**
     * 点击常用地址：以它作为发货地址直接进入跑腿详情（联系人为 "姓名:电话"，与 PaoTuiXQFragment 的读法一致）
     */
    override fun onItemeClick(viewHolder: DiZhiFRlvAdapter.ViewHoder, position: Int) {
        if (!BaseApplication.isLogIn) {
            openActivity(LogInActivity::class.java, false, null)
            return
        }
        // The start point comes from the row's tag and is null when the row has none; the contact
        // is the row's text as shown.
        openTab(809, ShouFaDiZhiEnt(
                startAddress = viewHolder.dizhi_dizhi_tv.text.toString(),
                startPoint = viewHolder.dizhi_dizhi_tv.tag?.toString(),
                fahuoName = viewHolder.dizhi_lianxiren_tv.text.toString()))
    }

    /**
     * 获取常用地址
     */
    override fun findFrequentlyAddress(): JSONObject {
        val jsonObject = JSONObject()
        // The body holds only the member id stored under "id".
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonObject
    }

    override fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>) {
        if (view == null) return
        // A failed reply and a missing list both leave the adapter with an empty list.
        val list = if (t.code == 200) t.data?.frequentlyAddressList ?: mutableListOf() else mutableListOf()
        diZhiFRlvAdapter.setData(list)
        diZhiFRlvAdapter.notifyDataSetChanged()
        // With an empty list the header shows the server's message, even on code 200; otherwise it
        // invites a tap on an address.
        requireView().findViewById<TextView>(R.id.errand_f_changyong_tv).text =
                if (list.isEmpty()) t.msg else "常用地址（点击从该地址发起跑腿）"
    }
}
