/*
 * Books a parking space for a member's car: the user picks an area, then a space in it, then
 * submits an order. Once the view is built, checking the first radio button requests the car
 * park's areas. Tapping an area clears any chosen space and requests that area's spaces, tapping a
 * space records it, and the submit button sends the order. Every request goes through the
 * presenter in the companion object, so all instances share one presenter. For each call this
 * class has two overloads, one building the JSONObject of request fields and one taking the
 * HttpInEnty reply, which closes the loading dialog first.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YuDingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberCar
import com.example.administrator.yuexing20.fragment.myview.YuDingCheWFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.YuDingQuFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.YuDingfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class YuDingFragment : BaseFragment<YuDingfCon.IView, YuDingfPre>()
    , YuDingfCon.IView,RadioGroup.OnCheckedChangeListener {
    companion object {
        /**
         * Companion fields live once per process, so every instance of this fragment shares the
         * same instance and presenter values.
         */
        var insctence: YuDingFragment = YuDingFragment()
        var yuDingfPre: YuDingfPre = YuDingfPre()
    }

    /**
     * Only yuding_f_rb1 starts a request; any other checked id is ignored, and the loading dialog
     * is opened only when it is not already showing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.yuding_f_rb1 -> {
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在查询区域" ,false)
                    }
                    yuDingfPre.findParkArea(this)
                } else {
                    ToastUtils.showShortToast(context!!, "网络暂时不给力,无法获取停车场区域")
                }
            }
        }
    }

    /**
     * Starts at -1 and becomes null when the fragment has no arguments; memberCar is read only
     * when the tag is 0.
     */
    private var yuDingFragmentTag: Int? = -1

    //会员车
    private var memberCar: MemberCar? = null

    override fun createPresenter(): YuDingfPre {
        return yuDingfPre
    }

    override fun initView(): Int {
        return R.layout.fragment_yu_ding
    }

    override fun initMyView(view : View) {
        requireView().findViewById<Button>(R.id.yuding_f_tijiao_btn).setOnClickListener(this)
        requireView().findViewById<RadioGroup>(R.id.yuding_f_rg).setOnCheckedChangeListener(this)
        // Bundle.getInt returns 0 for a missing key, so arguments without "YuDingFragmentTag"
        // still count as tag 0 and lead to reading "memberCar".
        yuDingFragmentTag = arguments?.getInt("YuDingFragmentTag")
        if (this.yuDingFragmentTag != null && this.yuDingFragmentTag == 0) {
            // If memberCar stays null here, submitting later stops with the "未查询到车辆" toast.
            this.memberCar = arguments?.getParcelable<MemberCar>("memberCar")
        }

        // Any exception, such as a null tingCheBaseEnt, is swallowed and the two labels keep their
        // layout text.
        try {
            requireView().findViewById<TextView>(R.id.yuding_f_name_tv).setText(TabBaseActivity.tingCheBaseEnt!!.name)
            requireView().findViewById<TextView>(R.id.yuding_f_weizhi_tv).setText(TabBaseActivity.tingCheBaseEnt!!.address)
        } catch (e: Exception) {
        }

        (requireView().findViewById<RecyclerView>(R.id.yuding_quyu_rlv)).setLayoutManager(GridLayoutManager(context, 4))

        (requireView().findViewById<RecyclerView>(R.id.yuding_chewei_rlv)).setLayoutManager(GridLayoutManager(context, 4))


        // Texts are reset on every view build so a recreated view does not show a previous area or
        // space.
        yuDingQuText = ""
        yuDingCheWText = ""

        yuDingQuFRlvAdapter = YuDingQuFRlvAdapter(context)

        yuDingCheWFRlvAdapter = YuDingCheWFRlvAdapter(context)

        requireView().findViewById<RecyclerView>(R.id.yuding_quyu_rlv).setAdapter(yuDingQuFRlvAdapter)

        requireView().findViewById<RecyclerView>(R.id.yuding_chewei_rlv).setAdapter(yuDingCheWFRlvAdapter)

        yuDingQuFRlvAdapter.setOnItemClickListener(object : RlvItemClickListener<YuDingQuFRlvAdapter.ViewHoder>{
            override fun onItemeClick(viewHolder: YuDingQuFRlvAdapter.ViewHoder, position: Int) {
                // The clicked cell's TextView carries its area entity as a tag, so the cast fails
                // if a cell was bound without one.
                yuDingQuFTingCheBaseEnt = viewHolder.yuding_quyu_tv.getTag() as TingCheBaseEnt
                // A space belongs to its area: one chosen in another area is dropped.
                yuDingCheWFTingCheBaseEnt = null
                requireView().findViewById<TextView>(R.id.yuding_f_chewei_tv).setText("")
                yuDingQuText = yuDingQuFTingCheBaseEnt?.name
                requireView().findViewById<TextView>(R.id.yuding_f_quyu_tv).setText(yuDingQuText)
                // While the position tag is true (set by findParkArea after loading a list), the
                // highlight stays where it is; clearing the tag lets later clicks move it to the
                // tapped position.
                if (!yuDingQuFRlvAdapter.getPositionTag()) {
                    yuDingQuFRlvAdapter.setPosstion(position)
                    yuDingQuFRlvAdapter.notifyDataSetChanged()
                }
                yuDingQuFRlvAdapter.setPositionTag(false)
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在查询该区域停车位，请稍后",false)
                    }
                    yuDingfPre.findParkingSpace(this@YuDingFragment)
                } else {
                    ToastUtils.showShortToast(context!!, "网络暂时不给力,无法获取停车场区域")
                }
            }
        })

        yuDingCheWFRlvAdapter.setOnItemClickListener(object : RlvItemClickListener<YuDingCheWFRlvAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: YuDingCheWFRlvAdapter.ViewHoder, position: Int) {
                yuDingCheWFTingCheBaseEnt = viewHolder.yuding_chewei_tv.getTag() as TingCheBaseEnt2
                // The label is the space ordinal plus "号", e.g. ordinal 12 gives "12号".
                yuDingCheWText = yuDingCheWFTingCheBaseEnt?.ordinal.toString() + "号"
                requireView().findViewById<TextView>(R.id.yuding_f_chewei_tv).setText(yuDingCheWText)
                yuDingCheWFRlvAdapter.setPosstion(position)
                yuDingCheWFRlvAdapter.notifyDataSetChanged()
            }
        })

        //触发一下预约  checkedchanged
        requireView().findViewById<RadioGroup>(R.id.yuding_f_rg).check(R.id.yuding_f_rb1)

    }

    /**
     * 用来存储 各自点击的事件 ent
     */
    private var yuDingQuFTingCheBaseEnt: TingCheBaseEnt? = null

    private var yuDingCheWFTingCheBaseEnt: TingCheBaseEnt2? = null

    /**
     * 预定区域
     */
    private var yuDingQuText: String? = ""
    /**
     * 预约车位
     */
    private var yuDingCheWText: String? = ""
    /**
     * 预约区域，车位适配器
     */
    private lateinit var yuDingQuFRlvAdapter: YuDingQuFRlvAdapter

    private lateinit var yuDingCheWFRlvAdapter: YuDingCheWFRlvAdapter

    /**
     * Checks run in order (area, then space, then member car, then network), and the first missing
     * one shows its toast and stops, so saveParkOrder() only runs with all three set.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<Button>(R.id.yuding_f_tijiao_btn) -> {
                if (this.yuDingQuFTingCheBaseEnt == null) {
                    ToastUtils.showShortToast(context!!, "请选择区域")
                    return
                }
                if (this.yuDingCheWFTingCheBaseEnt == null) {
                    ToastUtils.showShortToast(context!!, "请选择车位")
                    return
                }
                if (this.memberCar == null) {
                    ToastUtils.showShortToast(context!!, "未查询到车辆")
                    return
                }
                if ((isNetConnectUtil.getConnectedType(context))) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后",false)
                    }
                    yuDingfPre.saveParkOrder(this)
                } else {
                    ToastUtils.showShortToast(context!!, "网络不给力，请稍后重试")
                }
            }
        }
    }


    override fun initData() {
    }

    /**
     * 预约生成订单
     */
    override fun saveParkOrder(t: HttpInEnty<TingCheBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        // On success the new order id is wrapped as the single item of a dataArrayEnt list, posted
        // under "TailoredFragmentTag", and the current activity is finished.
        if (t.code == 200) {
            val list = ArrayList<FindAroundSearchEnt.dataArrayEnt>()
            val ent = FindAroundSearchEnt.dataArrayEnt()
            // Throws if a 200 reply has no data.
            ent.id = t.data!!.id
            list.add(0 , ent)
            EventBusUtils.post(list , "TailoredFragmentTag",700)
            BaseApplication.insctence.finishActivity()
        }
        // The server message is toasted on every reply, success included.
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Relies on onClick having checked memberCar and the chosen space; called without them, the !!
     * operators throw.
     */
    override fun saveParkOrder(): JSONObject {
        var obj = JSONObject()
        obj.put("invoice", "0")
        // The member id comes from the "id" long stored in shared preferences.
        obj.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        obj.put("plateNumbers", memberCar!!.carNum)
        obj.put("parkingSpaceId", yuDingCheWFTingCheBaseEnt!!.id)
        obj.put("token", BaseApplication.token)
        return obj
    }

    /**
     * 查询停车场所有区域
     */
    override fun findParkArea(t: HttpInEnty<List<TingCheBaseEnt>>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            // An empty area list leaves the adapter with whatever it showed before and replaces
            // the server message with "暂无区域"; a null list throws.
            if (t.parkArea!!.isEmpty()) {
                ToastUtils.showShortToast(context!!, "暂无区域")
                return
            }
            // Setting the tag and position 0 marks the first area as highlighted for a fresh list,
            // and makes the next area click skip moving the highlight.
            yuDingQuFRlvAdapter.setPositionTag(true)
            if (yuDingQuFRlvAdapter.getPositionTag()) {
                yuDingQuFRlvAdapter.setPosstion(0)
                yuDingQuFRlvAdapter.setData(t.parkArea!!)
                yuDingQuFRlvAdapter.notifyDataSetChanged()
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }
    override fun findParkArea(): JSONObject {
        var obj = JSONObject()
        // Throws if the activity has no parkId yet.
        obj.put("parkId", TabBaseActivity.parkId!!)
        return obj
    }

    /**
     * 查询该区域停车位
     */
    override fun findParkingSpace(t: HttpInEnty<List<TingCheBaseEnt2>>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            // No free spaces: the (empty) list replaces the previous area's spaces, and this toast
            // replaces the server message.
            yuDingCheWFRlvAdapter.setData(t.parkingSpace!!)
            yuDingCheWFRlvAdapter.notifyDataSetChanged()
            // A non-empty list falls through to toast the server message, as do all non-200
            // replies.
            if (t.parkingSpace!!.isEmpty()) {
                ToastUtils.showShortToast(context!!, "该区域停车位已满,请选择其他区域")
                return
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    override fun findParkingSpace(): JSONObject{
        var obj = JSONObject()
        // With no area chosen the id is null, and org.json's put with a null value removes the key
        // instead of storing null; a null parkId below is dropped the same way.
        obj.put("parkAreaId", yuDingQuFTingCheBaseEnt?.id)
        obj.put("userMode", "unused")
        obj.put("parkId", TabBaseActivity.parkId)
        return obj
    }
}
