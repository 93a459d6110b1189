/*
 * Drives an errand-order form: it prefills sender and receiver from
 * TabBaseActivity.shouFaDiZhiEnt, collects saved addresses, item type, value and weight, a pickup
 * time and a tip through four popup windows, then sends the order through the shared PaoTuiXQfPre
 * presenter. Clicks from every popup land in one onClick, which tells them apart by comparing the
 * clicked view with each known view. The IView overloads come in pairs: the no-argument ones build
 * request JSON, and the HttpInEnty ones fill adapters or open XingChengZhFragment. The picks live
 * in fields (itemtype, goodsValue, maxValueCopy, xiaoFei, times) that getErrandsOrderJson reads
 * when the order is built. The tip popup closes through an EventBus round trip that works only
 * while the fragment is resumed.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.PaoTuiXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GoodsValue
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.Itemtype
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.myview.DiZhiFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.MyRadioGroup
import com.example.administrator.yuexing20.fragment.myview.PaoTuiJiaZhiWFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.PaoTuiLeixingAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.PaoTuiXQfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import com.zyyoona7.wheel.WheelView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Serves as its own click listener, address-row listener and tip RadioGroup listener, so one
 * instance owns all popup state; the companion keeps that one instance for reuse.
 */
class PaoTuiXQFragment : BaseFragment<PaoTuiXQfCon.IView, PaoTuiXQfPre>(), PaoTuiXQfCon.IView, RlvItemClickListener<DiZhiFRlvAdapter.ViewHoder>, RadioGroup.OnCheckedChangeListener {
    /**
     * Only failures tagged "addErrandsOrder" get a reaction: the loading dialog is closed and a
     * toast shown. Other tags fall through, and any exception, such as a null context on a
     * detached fragment, is swallowed.
     */
    override fun onFaild(errorMsg: String, s: String) {
        when (s) {
            "addErrandsOrder" -> {
                try {
                    if (InitLoginingDlg.isShowing())
                        InitLoginingDlg.closeLoginingDlg()
                    ToastUtils.showShortToast(context!!, "订单生成异常")
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Order result: the loading dialog opened in onClick is closed first, whatever the code. On
     * 200 the new order's number, id and motorcycleType go into the shared XingChengZhFragment
     * instance's arguments, with orderTypeTag 1010 and forResponseActivityTag -1, and that
     * fragment is placed in tingche_a_fragment. Any other code only shows the server message.
     */
    override fun addErrandsOrder(t: HttpInEnty<AddErrandsOrderEnt>) {
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            var instance = XingChengZhFragment.insctence
            var bundle = Bundle()
            bundle.putInt("orderTypeTag", 1010)
            bundle.putString("orderNum", t.data?.orderNum)
            // The !! here and on motorcycleType throw if the response lacks data, id or
            // motorcycleType, so a 200 without them ends in an exception rather than navigation.
            bundle.putLong("memberOrderId", t.data?.id!!)
            bundle.putInt("forResponseActivityTag", -1)
            bundle.putString("motorcycleType", t.data?.motorcycleType!!)
            instance.arguments = bundle
            uploadFragmentView(R.id.tingche_a_fragment, instance, false)
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * Request body for the order call, rebuilt on each call from the current views and fields. The
     * !! throws when getErrandsOrderJson returns null, which onClick checks once just before
     * calling paoTuiXQfPre.addErrandsOrder.
     */
    override fun addErrandsOrder(): JSONObject {
        return getErrandsOrderJson()!!
    }

    /**
     * -1.0 marks "not loaded yet". minValue and maxValue hold the bounds from findItemInformation,
     * while maxValueCopy is the weight the user has stepped to and is what the order sends.
     * onClick refuses to submit while maxValueCopy is still -1.0.
     */
    private var minValue: Double = -1.0
    private var minValueCopy: Double = -1.0
    private var maxValue: Double = -1.0
    private var maxValueCopy: Double = -1.0
    /**
     * Tip choice from the popup's MyRadioGroup: each handled id fixes xiaoFei and rewrites the tip
     * label, then an event tagged with fTag is posted so daidouEvent closes the popup.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        try {
            // The four handled ids set tips of 0, 2, 5 and 10. The label reads 不支付 for 0 and
            // otherwise the amount plus 元, such as 5元. Any other id leaves xiaoFei unchanged but
            // still posts the close event.
            when (checkedId) {
                2131296926 -> {
                    xiaoFei = 0
                    var paotui_xiaofei_tv = requireView().findViewById<TextView>(R.id.paotui_xiaofei_tv)
                    paotui_xiaofei_tv.text = if (xiaoFei == 0) {
                        "不支付"
                    } else {
                        "${xiaoFei}元"
                    }
                }
                2131296927 -> {
                    xiaoFei = 2
                    var paotui_xiaofei_tv = requireView().findViewById<TextView>(R.id.paotui_xiaofei_tv)
                    paotui_xiaofei_tv.text = if (xiaoFei == 0) {
                        "不支付"
                    } else {
                        "${xiaoFei}元"
                    }
                }
                2131296928 -> {
                    xiaoFei = 5
                    var paotui_xiaofei_tv = requireView().findViewById<TextView>(R.id.paotui_xiaofei_tv)
                    paotui_xiaofei_tv.text = if (xiaoFei == 0) {
                        "不支付"
                    } else {
                        "${xiaoFei}元"
                    }
                }
                2131296921 -> {
                    xiaoFei = 10
                    var paotui_xiaofei_tv = requireView().findViewById<TextView>(R.id.paotui_xiaofei_tv)
                    paotui_xiaofei_tv.text = if (xiaoFei == 0) {
                        "不支付"
                    } else {
                        "${xiaoFei}元"
                    }
                }
            }
            // Posting data 0 under this fragment's fTag is what daidouEvent matches to dismiss
            // popupWindow; the catch hides failures such as requireView on a detached fragment.
            EventBusUtils.post(0, fTag!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the saved-address popup on success; the !! on data and frequentlyAddressList throw if
     * a 200 response carries no list.
     */
    override fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>) {
        if (t.code == 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            diZhiFRlvAdapter.setData(t.data!!.frequentlyAddressList!!)
            diZhiFRlvAdapter.notifyDataSetChanged()
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * memberInfoId is the long stored under key "id" in shared preferences, the same id
     * getErrandsOrderJson sends as merberInfoId.
     */
    override fun findFrequentlyAddress(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(context = BaseApplication.context!!, key = "id"))
        return json
    }

    /**
     * Address row chosen: closes the address popup and copies into the side chosen by
     * errandfragmentPreTag the row's address text, its tag (the point later sent as startPoint or
     * endPoint) and its contact text. With the initial -1 nothing is copied.
     */
    override fun onItemeClick(viewHolder: DiZhiFRlvAdapter.ViewHoder, position: Int) {
        if (diZhipopupWindow.isShowing)
            diZhipopupWindow.dismiss()
        if (errandfragmentPreTag == 0) {
            requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).text = viewHolder.dizhi_dizhi_tv.text
            requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).tag = viewHolder.dizhi_dizhi_tv.tag
            // The contact text must keep the name:phone form, since getErrandsOrderJson splits it
            // on the colon.
            requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_ren_tv).text = viewHolder.dizhi_lianxiren_tv.text
        } else if (errandfragmentPreTag == 1) {
            requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).text = viewHolder.dizhi_dizhi_tv.text
            requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).tag = viewHolder.dizhi_dizhi_tv.tag
            requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_ren_tv).text = viewHolder.dizhi_lianxiren_tv.text
        }
    }

    /**
     * Item-information result: reads the weight bounds, then fills the type grid and the value
     * grid. Each load resets maxValueCopy to the maximum, so a weight stepped earlier is
     * discarded.
     */
    override fun findItemInformation(t: HttpInEnty<FindItemInForMationEnt>) {
        if (t.code == 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            // If value or a bound is missing, the !! throws and the catch keeps the older numbers,
            // which stay -1.0 until a load succeeds; fields assigned before the failing one are
            // already updated.
            try {
                maxValue = t.data?.value?.maxValue!!.toDouble()
                maxValueCopy = t.data?.value?.maxValue!!.toDouble()
                minValue = t.data?.value?.minValue!!.toDouble()
                minValueCopy = t.data?.value?.minValue!!.toDouble()
            } catch (e: Exception) {
            }
            // For a maximum of 5 this shows "5.0公斤以内", because Kotlin prints the Double with its
            // decimal part.
            wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValue}公斤以内"
            val data = t.data
            val itemtypeList = data?.itemtypeList
            // An empty or missing list leaves the adapter's previous rows in place and only shows
            // a toast; the value list below is handled the same way.
            if (itemtypeList == null || itemtypeList.isEmpty()) {
                ToastUtils.showShortToast(context!!, "暂无类型")
            } else {
                paoTuiLeixingAdapter.setData(itemtypeList)
                paoTuiLeixingAdapter.notifyDataSetChanged()
            }

            val goodsValueList = data?.goodsValueList
            if (goodsValueList == null || goodsValueList.isEmpty()) {
                ToastUtils.showShortToast(context!!, "暂无类型")
            } else {
                paoTuiJiaZhiWFRlvAdapter.setData(goodsValueList)
                paoTuiJiaZhiWFRlvAdapter.notifyDataSetChanged()
            }
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * areaName falls back to an empty string when no location or city is known.
     */
    override fun findItemInformation(): JSONObject {
        val json = JSONObject()
        json.put("areaName", BaseApplication.bdLocation?.city
                ?: "")//地区名称
        return json
    }


    /**
     * Hands back the companion's single presenter, so every use of this fragment shares one
     * presenter object.
     */
    override fun createPresenter(): PaoTuiXQfPre {
        return paoTuiXQfPre
    }

    /**
     * Holds one fragment instance and one presenter that callers reuse, so field values persist
     * across uses unless initMyView resets them.
     */
    companion object {
        var insctence = PaoTuiXQFragment()
        var paoTuiXQfPre = PaoTuiXQfPre()
    }

    private lateinit var paoTuiLeixingAdapter: PaoTuiLeixingAdapter
    private lateinit var paoTuiJiaZhiWFRlvAdapter: PaoTuiJiaZhiWFRlvAdapter
    /**
     * Picks made in the item popup. initMyView clears both, and each must be set before the order
     * can be submitted.
     */
    private var goodsValue: GoodsValue? = null
    private var itemtype: Itemtype? = null

    //物品信息popupWindow
    private lateinit var wuPinXXpopupWindow: PopupWindow
    private lateinit var wuPinXXpopupView: View
    private lateinit var gridLwupinlx: GridLayoutManager
    private lateinit var gridLwupinjz: GridLayoutManager

    private var yuDingQuText = ""
    private var yuDingCheWText = ""
    private lateinit var clickPopwindowView: View
    private lateinit var clickPopwindow: PopupWindow

    private lateinit var diZhipopupView: View
    private lateinit var diZhipopupWindow: PopupWindow
    private lateinit var diZhiFRlvAdapter: DiZhiFRlvAdapter

    /**
     * mView and popupWindow form the tip popup; both are nullable and are created in initMyView.
     */
    private var mView: View? = null
    private var popupWindow: PopupWindow? = null
    /**
     * The moment captured when the time picker opens. Only the first day and first hour start
     * their lower wheels from it.
     */
    private var selectedDate: Calendar? = null
    /**
     * Current wheel picks, read by the time confirm button to build times.
     */
    private var selectDateDate: Int? = null
    private var selectDateHour: Int? = null
    private var selectDateMinunt: Int? = null
    /**
     * tianshuIntTag is the index of the month's last day in the day list, or -1 when all four days
     * fall inside the month; tianshuTag is recomputed from it on each day selection.
     */
    private var tianshuTag = true
    private var tianshuIntTag = -1

    /**
     * Formatted appointment string, sent when the pickup label no longer reads 立即取件.
     */
    private var times: String? = null
    /**
     * Tip in yuan, one of 0, 2, 5 or 10, sent as tip.
     */
    private var xiaoFei: Int = 0

    /**
     * 0表示发货地址  1表示收货地址
     */
    private var errandfragmentPreTag: Int = -1

    /**
     * Runs on the main thread in posting order, and only while registered between onResume and
     * onPause. An event whose what equals fTag and whose data is 0 dismisses the tip popup;
     * onCheckedChanged posts exactly that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun daidouEvent(eventMessage: MessageEvent<EventBusUEnt<Int>>) {
        val msg = eventMessage.msg
        // equals on a nullable receiver is Kotlin's null-tolerant equality, so a null msg simply
        // fails the match.
        if (msg?.what.equals(fTag)) {
            val data = eventMessage.msg?.data
            if (data == 0) {
                if (popupWindow != null) {
                    if (popupWindow!!.isShowing) {
                        popupWindow!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Builds everything the screen needs for each new view: click wiring, the four popups with
     * their adapters, and the prefilled addresses. Because the fragment instance is shared, it
     * also resets the picks for this order.
     */
    override fun initMyView(view: View) {
        requireView().findViewById<TextView>(R.id.paotui_xq_wupinxx_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.paotui_qujian_sj_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.paotui_xiaofei_tv).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.paotui_zhifu_bt).setOnClickListener(this)

        wuPinXXpopupView = View.inflate(context, R.layout.paotui_wupin_window, null)
        wuPinXXpopupView.findViewById<ImageView>(R.id.paotui_xq_window_dismis).setOnClickListener(this)

        // Types show in two columns and values in three.
        gridLwupinlx = GridLayoutManager(context, 2)
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinlx_window_rlv).layoutManager = gridLwupinlx
        gridLwupinjz = GridLayoutManager(context, 3)
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinjz_window_rlv).layoutManager = gridLwupinjz

        wuPinXXpopupView.findViewById<TextView>(R.id.guigejia_tv).setOnClickListener(this)
        wuPinXXpopupView.findViewById<TextView>(R.id.guigejian_tv).setOnClickListener(this)
        wuPinXXpopupView.findViewById<Button>(R.id.wupin_window_queren_tv).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.daigouxx_lainxiren_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.daigouxx_dizhi_tv).setOnClickListener(this)

        // The tags hold the start and end points that getErrandsOrderJson sends as startPoint and
        // endPoint.
        requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).text = TabBaseActivity.shouFaDiZhiEnt?.startAddress
        requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_ren_tv).text = TabBaseActivity.shouFaDiZhiEnt?.fahuoName
        requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).tag = TabBaseActivity.shouFaDiZhiEnt?.startPoint

        requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).text = TabBaseActivity.shouFaDiZhiEnt?.endAddress
        requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_ren_tv).text = TabBaseActivity.shouFaDiZhiEnt?.shouhuoName
        requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).tag = TabBaseActivity.shouFaDiZhiEnt?.endPoint

        yuDingQuText = ""
        yuDingCheWText = ""

        paoTuiLeixingAdapter = PaoTuiLeixingAdapter(context)
        paoTuiJiaZhiWFRlvAdapter = PaoTuiJiaZhiWFRlvAdapter(context)
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinlx_window_rlv).adapter = paoTuiLeixingAdapter
        wuPinXXpopupView.findViewById<RecyclerView>(R.id.paotui_wupinjz_window_rlv).adapter = paoTuiJiaZhiWFRlvAdapter
        // Type and value picks read the object stored in the row's text-view tag, then move the
        // adapter's highlight to that position.
        paoTuiLeixingAdapter.setOnItemClickListener(object : RlvItemClickListener<PaoTuiLeixingAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: PaoTuiLeixingAdapter.ViewHoder, position: Int) {
                itemtype = viewHolder.yuding_quyu_tv.tag as Itemtype
                paoTuiLeixingAdapter.setPosstion(position)
                paoTuiLeixingAdapter.notifyDataSetChanged()

            }

        })
        paoTuiJiaZhiWFRlvAdapter.setOnItemClickListener(object : RlvItemClickListener<PaoTuiJiaZhiWFRlvAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: PaoTuiJiaZhiWFRlvAdapter.ViewHoder, position: Int) {
                goodsValue = viewHolder.yuding_chewei_tv.tag as GoodsValue
                paoTuiJiaZhiWFRlvAdapter.setPosstion(position)
                paoTuiJiaZhiWFRlvAdapter.notifyDataSetChanged()
            }

        })
        // All four popups fill the screen and are shown from the bottom in onClick.
        wuPinXXpopupWindow = PopupWindow(wuPinXXpopupView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        clickPopwindowView = View.inflate(context, R.layout.shijian_view, null)
        clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv).setOnClickListener(this)
        clickPopwindowView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        clickPopwindow = PopupWindow(clickPopwindowView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)


        diZhipopupView = View.inflate(context, R.layout.yuding_dizhi_window, null)
        diZhipopupView.findViewById<ImageView>(R.id.dizhi_window_dismis).setOnClickListener(this)
        diZhipopupView.findViewById<RecyclerView>(R.id.order1_rlv).layoutManager = LinearLayoutManager(context)
        diZhiFRlvAdapter = DiZhiFRlvAdapter(context)
        diZhipopupView.findViewById<RecyclerView>(R.id.order1_rlv).adapter = diZhiFRlvAdapter
        // Rows in the address list report back to this fragment's onItemeClick.
        diZhiFRlvAdapter.setOnItemClickListener(this)
        diZhipopupWindow = PopupWindow(diZhipopupView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)


        mView = View.inflate(context, R.layout.order_form_window, null)
        mView?.findViewById<ImageView>(R.id.order_renshu_window_dismis)?.setOnClickListener(this)
        // The tip group reports through setmOnCheckedChangeListener to onCheckedChanged.
        mView?.findViewById<MyRadioGroup>(R.id.order_window_rg)?.setmOnCheckedChangeListener(this)
        // Checking the first id during setup does not reach the listener set above, so the tip is
        // reset to 0 here, with the item choices: this shared instance keeps the last order's.
        mView?.findViewById<MyRadioGroup>(R.id.order_window_rg)?.check(2131296926)
        xiaoFei = 0
        itemtype = null
        goodsValue = null

        popupWindow = PopupWindow(mView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Layout id for the base class to inflate.
     */
    override fun initView(): Int {
        return R.layout.fragment_pao_tui_xq
    }

    override fun initData() {
    }

    /**
     * One handler for every button: each branch compares v with a view looked up at that moment,
     * in this order, and the first match wins.
     */
    override fun onClick(v: View?) {
        if (v == mView?.findViewById<ImageView>(R.id.order_renshu_window_dismis)) {
            // popupWindow is created in initMyView, so the !! assumes the view was set up before
            // any click.
            if (popupWindow!!.isShowing)
                popupWindow!!.dismiss()
        } else if (v == requireView().findViewById<Button>(R.id.paotui_zhifu_bt)) {
            if (goodsValue == null) {
                ToastUtils.showShortToast(context!!, "您还未选择物品价值")
                return
            }
            // maxValueCopy stays -1.0 until item information has loaded once.
            if (maxValueCopy==-1.0) {
                ToastUtils.showShortToast(context!!, "您还未选择物品规格")
                return
            }
            if (itemtype == null) {
                ToastUtils.showShortToast(context!!, "您还未选择物品类型")
                return
            }
            if (isNetConnectUtil.getConnectedType(context)) {
                // The JSON built here is only a check; the body actually sent comes from
                // addErrandsOrder(), which builds it again.
                if (getErrandsOrderJson() == null) {
                    ToastUtils.showShortToast(context!!, "订单创建异常，请查看信息是否完整")
                    return
                }
                // addErrandsOrder(t) or onFaild closes this dialog.
                if (!InitLoginingDlg.isShowing())
                    InitLoginingDlg.showLoginingDlg(text = "正在生成跑腿订单，请稍后", isclose = false)
                paoTuiXQfPre.addErrandsOrder(this@PaoTuiXQFragment)
            } else {
                ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
            }
        } else if (v == diZhipopupView.findViewById<ImageView>(R.id.dizhi_window_dismis)) {
            if (diZhipopupWindow.isShowing)
                diZhipopupWindow.dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.paotui_xiaofei_tv)) {
            // The popup's title, hint and four button labels are rewritten on each opening before
            // it is shown; a click while it is already open does nothing.
            if (!popupWindow!!.isShowing) {
                mView?.findViewById<TextView>(R.id.order_for_title_tv)?.text = "请选择小费"
                mView?.findViewById<TextView>(R.id.order_for_tishi_tv)?.text = "支付小费犒劳代购"

                mView?.findViewById<RadioButton>(R.id.rd7)?.text = "不支付"
                mView?.findViewById<RadioButton>(R.id.rd8)?.text = "2元"
                mView?.findViewById<RadioButton>(R.id.rd9)?.text = "5元"
                mView?.findViewById<RadioButton>(R.id.rd10)?.text = "10元"
                popupWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (v == requireView().findViewById<TextView>(R.id.paotui_xq_wupinxx_tv)) {
            // The request is sent and the popup shown at once; the grids and weight label fill in
            // when findItemInformation(t) arrives.
            paoTuiXQfPre.findItemInformation(this)
            wuPinXXpopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (v == wuPinXXpopupView.findViewById<ImageView>(R.id.paotui_xq_window_dismis)) {
            wuPinXXpopupWindow.dismiss()
        } else if (v == wuPinXXpopupView.findViewById<Button>(R.id.wupin_window_queren_tv)) {
            // Confirm needs both a type and a value. The summary then reads type-value-weight,
            // with the weight printed as a Double such as 3.0.
            if (itemtype == null||goodsValue==null) {
                ToastUtils.showShortToast(context!!,"您还未选择完整信息")
                return
            }
            if (wuPinXXpopupWindow.isShowing)
                wuPinXXpopupWindow.dismiss()
            requireView().findViewById<TextView>(R.id.paotui_xq_wupinxx_tv).text = "${itemtype!!.itemName}-${goodsValue!!.itemName}-${maxValueCopy}"
        } else if (v == requireView().findViewById<TextView>(R.id.daigouxx_dizhi_tv)) {
            // daigouxx_dizhi_tv routes the next address pick to the sender fields (tag 0) and
            // daigouxx_lainxiren_tv to the receiver fields (tag 1); both open the same popup and
            // reload the saved addresses.
            errandfragmentPreTag = 0
            diZhipopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            paoTuiXQfPre.findFrequentlyAddress(this)
        } else if (v == requireView().findViewById<TextView>(R.id.daigouxx_lainxiren_tv)) {
            errandfragmentPreTag = 1
            diZhipopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            paoTuiXQfPre.findFrequentlyAddress(this)
        } else if (v == wuPinXXpopupView.findViewById<TextView>(R.id.guigejia_tv)) {
            // Plus steps the weight by 1. With bounds 1.0 and 5.0 and a start at 5.0, a press
            // gives 6.0, which is clamped back to 5.0 with the 以内 label and a limit toast. Below
            // the maximum the label is plain, such as "4.0公斤".
            if (maxValue == -1.0) {
                ToastUtils.showShortToast(context!!, "暂无物品规格")
                return
            }
            maxValueCopy += 1f
            if (maxValueCopy >= maxValue) {
                ToastUtils.showShortToast(context!!, "已到达上限")
                maxValueCopy = maxValue
                wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValueCopy}公斤以内"
                return
            }
            wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValueCopy}公斤"
        } else if (v==wuPinXXpopupView.findViewById<TextView>(R.id.guigejian_tv)){
            // Minus mirrors plus toward minValue: with bounds 1.0 and 5.0, a press from 2.0 gives
            // 1.0, which hits the lower bound, stays 1.0 and shows "1.0公斤以上".
            if (minValue == -1.0) {
                ToastUtils.showShortToast(context!!, "暂无物品规格")
                return
            }
            // minValue guards this branch, but the value stepped is maxValueCopy, the single
            // weight that both buttons move.
            maxValueCopy -= 1f

            if (maxValueCopy<= minValue) {
                ToastUtils.showShortToast(context!!, "已到达下限")
                maxValueCopy = minValue
                wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${minValue}公斤以上"
                return
            }
            wuPinXXpopupView.findViewById<TextView>(R.id.guige_tv).text = "${maxValueCopy}公斤"
        } else if (v == clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv)) {
            if (clickPopwindow.isShowing) {
                clickPopwindow.dismiss()
            }
        } else if (v == clickPopwindowView.findViewById<TextView>(R.id.queren_tv)) {
            // Confirm builds the date from now: this year, the month chosen by tianshuTag, the
            // picked day, hour and minute, and the current second. A month one past December comes
            // out as 12, which a default lenient Calendar rolls into January of the next year.
            val ca = Calendar.getInstance()
            val nian = ca.get(Calendar.YEAR)
            // The month passed to set depends on tianshuTag: the current MONTH (0-based) while the
            // chosen day lies in this month, MONTH + 1 for a day past the month end. The picker
            // resets tianshuTag to true when it opens; the day wheel changes it.
            val yue = if (tianshuTag) {
                ca.get(Calendar.MONTH)
            } else {
                ca.get(Calendar.MONTH) + 1
            }
            // The picker sets these when it opens, so they are non-null whenever its confirm
            // button can be pressed.
            val ti = selectDateDate!!
            val sheng = selectDateHour!!
            val fen = selectDateMinunt!!
            val miao = ca.get(Calendar.SECOND)
            ca.set(nian, yue, ti, sheng, fen, miao)
            // times keeps the formatted pick for getErrandsOrderJson. The label shows the same
            // string, which makes transportWay appointment.
            times = TimerUtils.DEL_FORMAT_DATE.format(ca.time)
            requireView().findViewById<TextView>(R.id.paotui_qujian_sj_tv).text = times
            if (clickPopwindow.isShowing) {
                clickPopwindow.dismiss()
            }
        } else if (v == requireView().findViewById<TextView>(R.id.paotui_qujian_sj_tv)) {
            // Opening the picker builds four day choices from today, sets each wheel to its first
            // item and records the picks. Each wheel is wired so that a change narrows or widens
            // the wheels below it. Any exception shows a toast instead of the popup.
            try {
                selectedDate = Calendar.getInstance()
                tianshuIntTag = -1
                tianshuTag = true
                var xiaoshiList = ArrayList<Int>()
                var tianshuList = ArrayList<Int>()
                var fenzhongList = ArrayList<Int>()
                // Four days starting today. If the month ends within three days, days past the end
                // are numbered from 1. On the 29th of a 30-day month the list is 29, 30, 1, 2 with
                // tianshuIntTag 1, and on the 31st of a 31-day month it is 31, 1, 2, 3 with
                // tianshuIntTag 0. Otherwise it runs from today to today+3, and tianshuIntTag
                // stays -1.
                for (i in 0..3) {
                    when {
                        selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) - selectedDate!!.get(Calendar.DAY_OF_MONTH) <= 3 -> {
                            when {
                                selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) >= selectedDate!!.get(Calendar.DAY_OF_MONTH) + i -> {
                                    tianshuList.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                                    if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) == selectedDate!!.get(Calendar.DAY_OF_MONTH) + i) {
                                        tianshuIntTag = i
                                    }
                                }
                                else -> {
                                    tianshuList.add(Math.abs(selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) - (selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)))
                                }
                            }
                        }
                        else -> {
                            tianshuList.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                        }
                    }
                }
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).data = tianshuList
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setSelectedItemPosition(0)
                // The first day is preselected, and tianshuTag stays true for it because it is
                // always in the current month.
                selectDateDate = tianshuList[0]
                // A day pick sets selectDateDate, recomputes tianshuTag, then rebuilds the hour
                // and minute wheels. Today (position 0) starts them at the current hour and
                // minute, any other day offers 0–23 and 0–59, and both reset to their first item.
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }

                    override fun onWheelSelected(position: Int) {
                        selectDateDate = tianshuList[position]
                        // tianshuTag is true for days of this month: every position while
                        // tianshuIntTag is -1, else the positions up to the last-day index.
                        tianshuTag = tianshuIntTag == -1 || position <= tianshuIntTag
                        if (position != 0) {
                            // Reassigning these captured vars matters: the hour and minute
                            // listeners read xiaoshiList and fenzhongList when they fire, so they
                            // index the lists set here.
                            xiaoshiList = ArrayList()
                            for (i in 0..23) {
                                xiaoshiList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).data = xiaoshiList
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setSelectedItemPosition(0)
                            selectDateHour = xiaoshiList[0]
                            fenzhongList = ArrayList()
                            for (i in 0..59) {
                                fenzhongList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).data = fenzhongList
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setSelectedItemPosition(0)
                            selectDateMinunt = fenzhongList[0]
                        } else {
                            xiaoshiList = ArrayList()
                            for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                                xiaoshiList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).data = xiaoshiList
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setSelectedItemPosition(0)
                            selectDateHour = xiaoshiList[0]
                            fenzhongList = ArrayList()
                            for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                                fenzhongList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).data = fenzhongList
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setSelectedItemPosition(0)
                            selectDateMinunt = fenzhongList[0]
                        }
                    }
                })
                // Initial hours run from the current hour to 23; at 21:40 the list is 21, 22, 23.
                xiaoshiList = ArrayList()
                for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                    xiaoshiList.add(i)
                }
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).data = xiaoshiList
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setSelectedItemPosition(0)
                selectDateHour = xiaoshiList[0]
                // An hour pick at position 0, the earliest hour offered, limits minutes to the
                // current minute onward; any other hour offers all 60.
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }

                    override fun onWheelSelected(position: Int) {
                        selectDateHour = xiaoshiList[position]
                        if (position == 0) {
                            fenzhongList = ArrayList()
                            for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                                fenzhongList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).data = fenzhongList
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setSelectedItemPosition(0)
                            selectDateMinunt = fenzhongList[0]
                        } else {
                            fenzhongList = ArrayList()
                            for (i in 0..59) {
                                fenzhongList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).data = fenzhongList
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setSelectedItemPosition(0)
                            selectDateMinunt = fenzhongList[0]
                        }
                    }
                })

                // Initial minutes start at the current minute, so 40 gives 40 to 59.
                fenzhongList = ArrayList()
                for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                    fenzhongList.add(i)
                }
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).data = fenzhongList
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setSelectedItemPosition(0)
                selectDateMinunt = fenzhongList[0]
                // Minute picks only record the value from the list currently on the wheel.
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                    }

                    override fun onWheelSelected(position: Int) {
                        selectDateMinunt = fenzhongList[position]
                    }
                })
                // Shown from the activity's decor view, unlike the other popups, which use this
                // fragment's view.
                clickPopwindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } catch (e: Exception) {
                ToastUtils.showShortToast(context!!, "暂不能预约订单，请稍后")
            }
        }
    }

    /**
     * Builds the order body from the screen and the picks. Any exception, such as a contact text
     * without a colon (so index 1 is missing), makes it return null, which onClick reports as
     * incomplete information.
     */
    private fun getErrandsOrderJson(): JSONObject? {
        try {
            // Contact texts are expected as name:phone. Splitting "name:phone" gives the name at
            // index 0 and the phone at index 1, sent as the inUser and outUser fields.
            var text1 = requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_ren_tv).text.toString().split(":")
            var text2 = requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_ren_tv).text.toString().split(":")

            val jsonObject = JSONObject()
            //跑腿代购
            jsonObject.put("merberInfoId", SharedPreferenceUtil.readLongFromPreference(context = BaseApplication.context!!, key = "id").toString())
            // serviceTypeId is looked up under the key 跑腿代购 in BaseApplication.findListJson.
            // getInt throws when the key is absent, which makes the whole build return null.
            jsonObject.put("serviceTypeId", BaseApplication.findListJson?.getInt("跑腿代购"))
            jsonObject.put("areaName", BaseApplication.bdLocation?.city)
            jsonObject.put("startPoint", requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).tag.toString())
            jsonObject.put("endPoint", requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).tag.toString())
            jsonObject.put("startAddress", requireView().findViewById<TextView>(R.id.paotui_xq_fahuo_dizhi_tv).text)
            jsonObject.put("endAddress", requireView().findViewById<TextView>(R.id.paotui_xq_shouhuo_dizhi_tv).text)
            // Pickup is timely with the current time when the label still reads 立即取件; otherwise it
            // is an appointment at times.
            jsonObject.put("transportWay", if (requireView().findViewById<TextView>(R.id.paotui_qujian_sj_tv).text == "立即取件") "timely" else "appointment")
            jsonObject.put("appointment", if (requireView().findViewById<TextView>(R.id.paotui_qujian_sj_tv).text == "立即取件") TimerUtils.DEL_FORMAT_DATE.format(Date()) else times)
            jsonObject.put("estAmount", "")
            // itemInformation joins type, value and weight with dots, ending in a Double such as
            // 3.0; missing picks print as null, though onClick requires them first.
            jsonObject.put("itemInformation", "${itemtype?.itemName}.${goodsValue?.itemName}.${maxValueCopy}")
            jsonObject.put("isErrands", "2")
            jsonObject.put("tip", xiaoFei)
            jsonObject.put("isAppoint", "0")//是否预约

            jsonObject.put("goodsValueId", goodsValue?.id)
            jsonObject.put("itemtypeId", itemtype?.id)
            // itemSpecificationId carries the stepped weight itself, a Double such as 3.0.
            jsonObject.put("itemSpecificationId", maxValueCopy)


            jsonObject.put("inUserName", text1[0])
            jsonObject.put("inUserPhone", text1[1])
            jsonObject.put("outUserName", text2[0])
            jsonObject.put("outUserPhone", text2[1])
            // remark tags the order with "android" followed by the installed app's versionName.
            jsonObject.put("remark", "android" + BaseApplication.context!!.packageManager.getPackageInfo(BaseApplication.context!!.packageName, 0).versionName)
            // remarks is empty for a blank note and otherwise the note text.
            jsonObject.put("remarks", if (requireView().findViewById<EditText>(R.id.paotui_beizhu_et).text == null || requireView().findViewById<EditText>(R.id.paotui_beizhu_et).text.length == 0) "" else requireView().findViewById<EditText>(R.id.paotui_beizhu_et).text)
            return jsonObject
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * EventBus registration lasts from onResume to onPause, so daidouEvent only dismisses the tip
     * popup while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    /**
     * Unregistering here mirrors onResume, so the shared instance does not stay subscribed while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }
}
