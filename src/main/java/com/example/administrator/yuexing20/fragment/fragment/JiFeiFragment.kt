/*
 * Lists a service's fare options in two lists, timely and appointment, and shows the price rule of
 * whichever one is tapped in a popup. initMyView splits the "leixings" argument by transportWay
 * into two adapters whose item taps both lead to findRule. findRule stores the tapped option in
 * leiXingEnt before it calls the presenter, so the request body that findPriceRule() builds
 * describes that option. The reply comes back through findPriceRule(t) to showPriceRule, which
 * fills the popup that jiFeiPop built once in initMyView. Both top-level functions take the popup
 * as a parameter and use none of this fragment's state.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TableLayout
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.JiFeifragmentCon
import com.example.administrator.yuexing20.fragment.fragment_adapter.JiFei_XQ_Pop_Adapter
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.JiShiItemClickListener
import com.example.administrator.yuexing20.fragment.myview.JiShiJiFeiRLVAdapter
import com.example.administrator.yuexing20.fragment.myview.YuYueItemClickListener
import com.example.administrator.yuexing20.fragment.myview.YuYueJiFeiRLVAdapter
import com.example.administrator.yuexing20.fragment.presenter.JiFeifragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.LeiXingEnt
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import kotlinx.android.synthetic.main.fragment_ji_fei.*
import org.json.JSONObject

/**
 * 计费规则: the service's timely and appointment options (args "leixings" from OrderForGoodsFragment);
 * tapping one asks /findPriceRule for it and shows the rule in the jifei_pop popup.
 */
class JiFeiFragment : BaseFragment<JiFeifragmentCon.IView, JiFeifragmentPre>(), JiFeifragmentCon.IView,
        JiShiItemClickListener, YuYueItemClickListener {

    /**
     * Companion members are static, so every JiFeiFragment uses this one presenter object, and
     * createPresenter hands out the same instance each time.
     */
    companion object {
        var insctence = JiFeiFragment()
        var jiFeifragmentPre = JiFeifragmentPre()
    }

    //点击的类型
    private var leiXingEnt: LeiXingEnt? = null
    //计费规则泡泡
    private lateinit var jiFeiPopupWindow: PopupWindow

    override fun initView() = R.layout.fragment_ji_fei

    override fun createPresenter() = jiFeifragmentPre

    override fun initMyView(view: View) {
        // Missing arguments give an empty list, and both lists then show no rows.
        val leixings = arguments?.getParcelableArrayList<LeiXingEnt>("leixings") ?: arrayListOf<LeiXingEnt>()
        //实时
        val jiShiAdapter = JiShiJiFeiRLVAdapter(context!!)
        // Only exact matches on Config.timely are kept here. An option whose transportWay is
        // neither timely nor appointment appears in neither list.
        jiShiAdapter.setData(leixings.filter { it.transportWay == Config.timely }.toMutableList())
        jiShiAdapter.setjishiItemClick(this)
        jifei_f_jishi_rlv.layoutManager = LinearLayoutManager(context)
        jifei_f_jishi_rlv.adapter = jiShiAdapter
        //预约
        val yuYueAdapter = YuYueJiFeiRLVAdapter(context!!)
        yuYueAdapter.setData(leixings.filter { it.transportWay == Config.appointment }.toMutableList())
        yuYueAdapter.setYuYueItemClick(this)
        jifei_f_yuyue_rlv.layoutManager = LinearLayoutManager(context)
        jifei_f_yuyue_rlv.adapter = yuYueAdapter

        // The popup is built once for each view and reused for every tap. onDestroyView closes it.
        jiFeiPopupWindow = jiFeiPop(context!!)
    }

    override fun initData() {
    }

    override fun onItemeClick(viewHolder: JiShiJiFeiRLVAdapter.ViewHodler, position: Int) {
        // The tapped option comes from the item text view's tag. The cast throws if that tag is
        // not a LeiXingEnt.
        findRule(viewHolder.jishi_jifei_item_tv.tag as LeiXingEnt)
    }

    override fun onItemeClick(viewHolder: YuYueJiFeiRLVAdapter.ViewHodler, position: Int) {
        findRule(viewHolder.yuyue_jifei_item_tv.tag as LeiXingEnt)
    }

    private fun findRule(ent: LeiXingEnt) {
        // Set before the network check, so leiXingEnt always holds the last tapped option, even
        // when no request is sent.
        leiXingEnt = ent
        if (isNetConnectUtil.getConnectedType(context)) {
            jiFeifragmentPre.findPriceRule(this)
        } else {
            ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
        }
    }

    /**
     * On Android, JSONObject.put with a null value removes the key. An unknown city or a missing
     * option therefore leaves that field out of the body instead of sending null.
     */
    override fun findPriceRule(): JSONObject {
        return JSONObject().apply {
            //地区名字
            put("areaName", BaseApplication.bdLocation?.city)
            //服务类型iD
            put("serviceTypeId", leiXingEnt?.servceTypeId)
            //车型
            put("motorcycleType", leiXingEnt?.motorcycleType)
            //实时或预约
            put("transportWay", leiXingEnt?.transportWay)
        }
    }

    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        // The reply can arrive after the fragment has left its activity. It is then dropped, since
        // there is no window to show the popup in.
        if (activity == null) return
        showPriceRule(jiFeiPopupWindow, t, activity!!.window.decorView)
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a popup still open so it does not outlive the view it was shown over.
        if (jiFeiPopupWindow.isShowing) jiFeiPopupWindow.dismiss()
    }
}

/**
 * 计费规则泡泡: jifei_pop in its list form (as CostDetailsActivity 6601/6602), rows filled by showPriceRule.
 * Shared with TaxiFragment, DaiJiaFragment and ConFirmTFChildFragment.
 */
internal fun jiFeiPop(context: Context): PopupWindow {
    val popView = View.inflate(context, R.layout.jifei_pop, null)
    // -1 is MATCH_PARENT, so the popup covers the whole window.
    val popupWindow = PopupWindow(popView, -1, -1)
    //返回按钮
    popView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener { popupWindow.dismiss() }
    // The layout holds both a table and a list. This popup always uses the list.
    popView.findViewById<TableLayout>(R.id.jifei_pop_tabl).visibility = View.GONE
    val rlv = popView.findViewById<RecyclerView>(R.id.jifei_pop_rlv)
    rlv.visibility = View.VISIBLE
    rlv.layoutManager = LinearLayoutManager(context)
    // showPriceRule later casts this adapter back to JiFei_XQ_Pop_Adapter, so the two types must
    // stay the same.
    rlv.adapter = JiFei_XQ_Pop_Adapter(context)
    return popupWindow
}

/**
 * Fills the popup with the /findPriceRule reply ("名称,值" rows) and shows it over anchor; any other code
 * only shows the server message. Empty rule fields are left out.
 */
internal fun showPriceRule(popupWindow: PopupWindow, t: HttpInEnty<FindPriceRuleEnt>, anchor: View) {
    val rule = t.data?.priceRule
    // Treated as a failure when the code is not 200, or when the code is 200 but no priceRule came
    // back.
    if (t.code != 200 || rule == null) {
        ToastUtils.showShortToast(BaseApplication.context, t.msg)
        // Closes a popup left open from an earlier rule, so its old rows are not shown as the
        // answer to this request.
        if (popupWindow.isShowing) popupWindow.dismiss()
        return
    }
    val popView = popupWindow.contentView
    //标题
    popView.findViewById<TextView>(R.id.jifei_leixing_tv).text = Config.leiXing(rule.transportWay ?: "") +
            "-" + (rule.serviceType?.serviceName ?: "") + "-" + Config.leiXing(rule.motorcycleType ?: "")
    val dataList = ArrayList<String>()
    // For example, add("起步价", "10", "元") adds the row "起步价,10元". A null or "" value adds no row.
    fun add(name: String, value: String?, unit: String) {
        if (!value.isNullOrEmpty()) dataList.add("$name,$value$unit")
    }
    // Needs both ends. "22:00" and "06:00" give "夜间计费时段,22:00-06:00", but a missing end drops the
    // whole row.
    fun addTime(name: String, start: String?, end: String?) {
        if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) dataList.add("$name,$start-$end")
    }
    // The order of these calls is the order of the rows in the popup.
    add("起步价", rule.price, "元")
    add("公里数", rule.kilometres, "公里（含）")
    add("基础时长", rule.basicLength, "分钟（含）")
    add("超里程费", rule.excessMileagePrice, "元/公里")
    add("超时长费", rule.overTimePrice, "元/小时")
    add("空回里程阈值", rule.emptyMileage, "公里")
    add("空回加收", rule.emptyMileageAdditionalPrice, "元/公里")
    add("夜间服务费", rule.nightMileageAdditionalPrice, "元/公里")
    // The peak multipliers carry no unit, so a value of 1.5 shows as "早高峰倍数,1.5".
    add("早高峰倍数", rule.morningMultipleValuation, "")
    add("晚高峰倍数", rule.eveningmultipleValuation, "")
    addTime("夜间计费时段", rule.startnightServiceHours, rule.overnightServiceHours)
    addTime("早高峰计费时段", rule.starmorningRush, rule.overmorningRush)
    addTime("晚高峰计费时段", rule.stareveningPeak, rule.overeveningPeak)
    val adapter = popView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).adapter as JiFei_XQ_Pop_Adapter
    adapter.setData(dataList)
    // The whole list is replaced, so it is refreshed as a whole.
    adapter.notifyDataSetChanged()
    // An open popup stays where it is and only its rows change.
    if (!popupWindow.isShowing) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
}
