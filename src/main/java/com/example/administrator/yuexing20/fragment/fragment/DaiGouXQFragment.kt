/*
 * Builds a purchase-errand order from a form screen and submits it. The user picks a buy address
 * and a delivery address, either from a frequent-address popup or from TabBaseActivity through
 * request codes 818 and 819. They also set a time on three wheel pickers, a tip in a popup radio
 * group, and whether to buy at a chosen address (isAppoint "1") or at the current location
 * (isAppoint "0"). The pay button checks the price field, then calls the shared presenter's
 * addErrandsOrder; the no-argument override returns the JSON that getErrandsOrderJson reads from
 * view text and tags. Click handlers, wheel listeners and callbacks share state through fields:
 * tip, isAppoint, the address target, and the chosen day, hour and minute.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.DaiGouXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShouFaDiZhiEnt
import com.example.administrator.yuexing20.fragment.myview.DiZhiFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.MyRadioGroup
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.DaiGOuXQfPre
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
 * One onClick serves the screen and all three popups, and one onCheckedChanged serves both the
 * on-screen daigou_rg group and the tip MyRadioGroup, telling them apart by checked id.
 */
@SuppressLint("ValidFragment")
class DaiGouXQFragment() : BaseFragment<DaiGouXQfCon.IView, DaiGOuXQfPre>(), DaiGouXQfCon.IView, RlvItemClickListener<DiZhiFRlvAdapter.ViewHoder>, RadioGroup.OnCheckedChangeListener {

    /**
     * One fragment instance and one presenter object live for the whole process; createPresenter
     * hands out this presenter, and the click handlers call it directly.
     */
    companion object {
        var insctence = DaiGouXQFragment()
        var daiGOuXQfPre = DaiGOuXQfPre()
    }

    /**
     * 时间弹出框
     */
    private lateinit var clickPopwindow: PopupWindow
    /**
     * Content of the time popup, holding the riqi, xiaoshi and fenzhong wheels and the quxiao and
     * queren texts; being lateinit, it must be set in initMyView before any click reaches onClick.
     */
    private lateinit var clickPopwindowView: View


    /**
     * 小费弹出框
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Content of the tip popup; its title, hint and radio labels are rewritten each time the popup
     * is opened.
     */
    private var mView: View? = null

    /**
     * 地址弹出框
     */
    private lateinit var diZhipopupWindow: PopupWindow
    /**
     * Content of the address popup; a single list serves both address targets, and
     * daigoufragmentPreTag decides which one a picked row fills.
     */
    private lateinit var diZhipopupView: View

    /**
     * Tip in yuan, one of 0, 2, 5 or 10 as set in onCheckedChanged, sent as "tip".
     */
    private var xiaoFei = 0

    /**
     * 0 means a list pick fills the buy address, 1 means the delivery address; at -1 a pick only
     * closes the popup.
     */
    private var daigoufragmentPreTag: Int = -1


    /**
     * Returns the shared companion presenter rather than a new one, so every instance of this
     * class talks to the same presenter object.
     */
    override fun createPresenter(): DaiGOuXQfPre {
        return daiGOuXQfPre
    }

    override fun initData() {
    }

    /**
     * 地址列表适配器
     */
    private lateinit var diZhiFRlvAdapter: DiZhiFRlvAdapter

    /**
     * Layout resource id that the base class inflates.
     */
    override fun initView(): Int {
        return R.layout.fragment_dai_gou_xq
    }

    /**
     * Runs once the fragment view exists, since every lookup uses getView()!!; it wires listeners,
     * sets the default buy mode and builds the three popups once.
     */
    override fun initMyView(view: View) {

        // The item description comes from TabBaseActivity.shouFaDiZhiEnt as it is when this screen
        // is built.
        getView()!!.findViewById<TextView>(R.id.daigou_f_shangpin_tv).text = TabBaseActivity.shouFaDiZhiEnt?.shangpin
        getView()!!.findViewById<TextView>(R.id.daigou_f_mai_changyong_tv).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.daigou_f_shou_changyong_tv).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.daigou_f_goumai_tv).setOnClickListener(this)
        getView()!!.findViewById<LinearLayout>(R.id.daigou_f_shouhuo_ll).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.daigou_f_goumaishijian_tv).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.daigou_xq_wupinxx_tv).setOnClickListener(this)
        getView()!!.findViewById<Button>(R.id.daigou_f_zhifu_bt).setOnClickListener(this)
        getView()!!.findViewById<RadioGroup>(R.id.daigou_rg).setOnCheckedChangeListener(this)
        // isAppoint and both backgrounds are also set directly on the next lines, so the default
        // of rb1 holds whether or not check() reaches onCheckedChanged.
        getView()!!.findViewById<RadioGroup>(R.id.daigou_rg).check(R.id.daigou_rb1)
        getView()!!.findViewById<RadioButton>(R.id.daigou_rb1).setBackgroundResource(R.drawable.textview_border)
        isAppoint = "1"
        getView()!!.findViewById<RadioButton>(R.id.daigou_rb2).setBackgroundResource(R.color.mainTopBg)

        /**
         *  地址筛选器
         */
        diZhipopupView = View.inflate(context, R.layout.yuding_dizhi_window, null)
        diZhipopupView.findViewById<ImageView>(R.id.dizhi_window_dismis).setOnClickListener(this)
        diZhipopupView.findViewById<RecyclerView>(R.id.order1_rlv).layoutManager = LinearLayoutManager(context)
        diZhiFRlvAdapter = DiZhiFRlvAdapter(context)
        diZhipopupView.findViewById<RecyclerView>(R.id.order1_rlv).adapter = diZhiFRlvAdapter
        diZhiFRlvAdapter.setOnItemClickListener(this)
        // Full-screen popup; a row click goes to onItemeClick through the adapter listener.
        diZhipopupWindow = PopupWindow(diZhipopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        /**
         * 时间弹出框
         */
        clickPopwindowView = View.inflate(context, R.layout.shijian_view, null)
        // quxiao closes the time popup unchanged; queren turns the wheel values into times.
        clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv).setOnClickListener(this)
        clickPopwindowView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        clickPopwindow = PopupWindow(clickPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        /**
         * 小费弹出框
         */
        mView = View.inflate(context, R.layout.order_form_window, null)
        mView?.findViewById<ImageView>(R.id.order_renshu_window_dismis)?.setOnClickListener(this)
        mView?.findViewById<MyRadioGroup>(R.id.order_window_rg)?.setmOnCheckedChangeListener(this)
        // The tip group starts on rd7, so the tip starts at 0. check() does not reach the listener
        // set above, and this shared instance keeps the last order's tip, so it is reset here.
        mView?.findViewById<MyRadioGroup>(R.id.order_window_rg)?.check(R.id.rd7)
        xiaoFei = 0
        popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    /**
     * Each branch compares the clicked view by identity against a fresh lookup. The popup views
     * are tested first, so clicks inside popups never reach the view!! lookups of the main layout.
     */
    override fun onClick(v: View?) {


        if (v == mView?.findViewById<ImageView>(R.id.order_renshu_window_dismis)) {
            if (popupWindow!!.isShowing) popupWindow!!.dismiss()

        } else if (v == diZhipopupView.findViewById<ImageView>(R.id.dizhi_window_dismis)) {
            if (diZhipopupWindow.isShowing) diZhipopupWindow.dismiss()

        } else if (v == clickPopwindowView.findViewById<TextView>(R.id.quxiao_tv)) {
            if (clickPopwindow.isShowing) clickPopwindow.dismiss()
        } else if (v == view!!.findViewById<TextView>(R.id.daigou_xq_wupinxx_tv)) {
            // Opens only if the popup is closed. The labels set here match the values
            // onCheckedChanged assigns: rd7 none, rd8 2, rd9 5, rd10 10.
            if (!(popupWindow?.isShowing!!)) {
                mView?.findViewById<TextView>(R.id.order_for_title_tv)?.text = "请选择小费"
                mView?.findViewById<TextView>(R.id.order_for_tishi_tv)?.text = "支付小费犒劳代购"
                mView?.findViewById<RadioButton>(R.id.rd7)?.text = "不支付"
                mView?.findViewById<RadioButton>(R.id.rd8)?.text = "2元"
                mView?.findViewById<RadioButton>(R.id.rd9)?.text = "5元"
                mView?.findViewById<RadioButton>(R.id.rd10)?.text = "10元"
                popupWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }

        } else if (v == view!!.findViewById<TextView>(R.id.daigou_f_mai_changyong_tv)) {
            // The target is set before the popup opens and the list is requested; the rows appear
            // when findFrequentlyAddress(t) gets a code 200.
            daigoufragmentPreTag = 0
            diZhipopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            daiGOuXQfPre.findFrequentlyAddress(this)

        } else if (v == view!!.findViewById<TextView>(R.id.daigou_f_shou_changyong_tv)) {
            daigoufragmentPreTag = 1
            diZhipopupWindow.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            daiGOuXQfPre.findFrequentlyAddress(this)

        } else if (v == view!!.findViewById<TextView>(R.id.daigou_f_goumai_tv)) {
            // Opens TabBaseActivity with an empty ShouFaDiZhiEnt and tag 804 under request code
            // 818; onActivityResult fills the buy address when the result code is 808.
            val bundle = Bundle()
            bundle.putParcelable("ShouFaDiZhiEnt", ShouFaDiZhiEnt())
            bundle.putInt("TabBaseActivityTag", 804)
            openActivity(TabBaseActivity::class.java, false, 818, bundle)
        } else if (v == view!!.findViewById<LinearLayout>(R.id.daigou_f_shouhuo_ll)) {
            // Same as the buy address, but under request code 819, so the result fills the
            // delivery address and contact.
            val bundle = Bundle()
            bundle.putParcelable("ShouFaDiZhiEnt", ShouFaDiZhiEnt())
            bundle.putInt("TabBaseActivityTag", 804)
            openActivity(TabBaseActivity::class.java, false, 819, bundle)

        } else if (v == clickPopwindowView.findViewById<TextView>(R.id.queren_tv)) {

            // Starts from the current time. When the chosen day belongs to the next month
            // (tianshuTag false), the month goes up by one; a lenient Calendar turns December plus
            // one into January of the next year.
            val instance = Calendar.getInstance()
            if (!tianshuTag) {
                instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 1)
            }
            // These values are set every time the picker opens, so confirm always has them.
            // Example: a 31-day month on day 30 gives days [30,31,1,2]; picking position 2 gives
            // day 1 of the next month.
            instance.set(Calendar.DAY_OF_MONTH, selectDateDate!!)
            instance.set(Calendar.HOUR_OF_DAY, selectDateHour!!)
            instance.set(Calendar.MINUTE, selectDateMinunt!!)
            instance.set(Calendar.SECOND, instance.get(Calendar.SECOND))
            // Shown on the screen and kept in times; getErrandsOrderJson sends it as "appointment"
            // once the text is no longer the immediate-pickup label.
            times = TimerUtils.DEL_FORMAT_DATE.format(instance.time)
            view!!.findViewById<TextView>(R.id.daigou_f_goumaishijian_tv).text = times
            if (clickPopwindow.isShowing) clickPopwindow.dismiss()

        } else if (v == view!!.findViewById<TextView>(R.id.daigou_f_goumaishijian_tv)) {
            // Rebuilds all three wheels from the current time on each opening, and resets the
            // month-rollover state first.
            try {
                selectedDate = Calendar.getInstance()
                tianshuIntTag = -1
                tianshuTag = true
                var hourList: MutableList<Int> = ArrayList()
                var dayList: MutableList<Int> = ArrayList()
                var minuteList: MutableList<Int> = ArrayList()

                // Lists four days starting today. Near the month end, days past the last day wrap
                // to 1, 2 and so on. Example: a 30-day month on day 28 gives [28,29,30,1] with
                // tianshuIntTag 2; on day 10 it gives [10,11,12,13] with tianshuIntTag -1.
                for (i in 0..3) {
                    val actualMaximum = selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH)//获取当月的天数
                    val nowDay = selectedDate!!.get(Calendar.DAY_OF_MONTH)//获取当天日期
                    val canSubtract = actualMaximum - nowDay
                    /*
                    月末
                     */
                    if (canSubtract <= 3) {//小于三天
                        if (actualMaximum >= nowDay + i) {
                            dayList.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)//当前日期+i(0 ，1，2 ，3)
                            if (actualMaximum == nowDay + i)//判断是否在当月月末
                                tianshuIntTag = i//当月最后一天在日期列表中的位置
                        } else {
                            // The absolute difference past the month length gives the day number
                            // in the next month: 30 - (28+3) gives 1.
                            dayList.add(Math.abs(actualMaximum - (nowDay + i)))//超出当月最大天数的日期为下个月的日期
                        }
                    } else {
                        dayList.add(selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)//当前日期+i(0 ，1，2 ，3)
                    }
                }
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setData(dayList)
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).selectedItemPosition = 0
                // The day wheel starts at today, matching the hour and minute lists built below
                // from the current time.
                selectDateDate = dayList[0]
                clickPopwindowView.findViewById<WheelView>(R.id.riqi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                    }

                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    // hourList and minuteList are local vars captured by all three listeners;
                    // Kotlin shares captured vars, so when this listener replaces a list, the hour
                    // and minute listeners index the new one.
                    override fun onWheelSelected(position: Int) {
                        selectDateDate = dayList[position]
                        // A position up to the last day of this month, or any position when the
                        // list has no rollover, keeps the current month for confirm.
                        tianshuTag = tianshuIntTag == -1 || position <= tianshuIntTag
                        // Any day other than today offers all hours and minutes; today starts both
                        // lists at the current hour and minute. Both wheels go back to their first
                        // entry.
                        if (position != 0) {//如果不是当天

                            hourList = ArrayList()
                            for (i in 0..23) {
                                hourList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(hourList)
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                            selectDateHour = hourList[0]

                            minuteList = ArrayList()
                            for (i in 0..59) {
                                minuteList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = minuteList[0]

                        } else {//如果是当天

                            hourList = ArrayList()
                            for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                                hourList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(hourList)
                            clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                            selectDateHour = hourList[0]

                            minuteList = ArrayList()
                            for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                                minuteList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = minuteList[0]
                        }
                    }
                })


                hourList = ArrayList()
                for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                    hourList.add(i)
                }
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setData(hourList)
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                selectDateHour = hourList[0]
                clickPopwindowView.findViewById<WheelView>(R.id.xiaoshi_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                    }

                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    // The first entry of the hour list limits minutes to the current minute
                    // onward; any later hour allows all 60. Example: at 14:37 today the hours are
                    // 14..23, and picking 15 gives minutes 0..59 while 14 gives 37..59.
                    override fun onWheelSelected(position: Int) {
                        selectDateHour = hourList[position]
                        if (position != 0) {
                            minuteList = ArrayList()
                            for (i in 0..59) {
                                minuteList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = minuteList[0]

                        } else {
                            minuteList = ArrayList()
                            for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                                minuteList.add(i)
                            }
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                            clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = minuteList[0]
                        }
                    }
                })




                // The initial minutes start at the current minute because the initial day is today
                // and the initial hour is the current one.
                minuteList = ArrayList()
                for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                    minuteList.add(i)
                }
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setData(minuteList)
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                selectDateMinunt = minuteList[0]
                clickPopwindowView.findViewById<WheelView>(R.id.fenzhong_wheel).setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                    }

                    override fun onWheelScrollStateChanged(state: Int) {
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {
                    }

                    override fun onWheelSelected(position: Int) {
                        selectDateMinunt = minuteList[position]
                    }
                })

                // The popup is anchored to the activity's decor view, where the other popups use
                // the fragment view.
                val activitiesWindow = mActivity.window
                clickPopwindow.showAtLocation(activitiesWindow.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

            } catch (e: Exception) {
                ToastUtils.showShortToast(context!!, "暂不能预约订单，请稍后")
            }

        } else if (v == view!!.findViewById<Button>(R.id.daigou_f_zhifu_bt)) {
            // An empty reference price stops here, before any network or JSON work.
            if (view!!.findViewById<EditText>(R.id.daigou_cankao_tv).text == null || view!!.findViewById<EditText>(R.id.daigou_cankao_tv).text.length == 0) {
                ToastUtils.showShortToast(context!!, "请输入参考总价格")
                return
            }
            // The order goes out only when getConnectedType returns true.
            if (isNetConnectUtil.getConnectedType(context)) {
                // The JSON is built here only to check it; a null result means some field threw,
                // such as a contact string without a ":" part.
                if (getErrandsOrderJson() == null) {
                    ToastUtils.showShortToast(context!!, "订单创建异常，请查看信息是否完整")
                    return
                }
                if (!InitLoginingDlg.isShowing()) {
                    // The loading dialog is closed in addErrandsOrder(t) or in onFaild.
                    InitLoginingDlg.showLoginingDlg("正在生成代购订单，请稍后", false)
                }
                // The request body comes from addErrandsOrder(), which builds the JSON once more
                // from the current views.
                daiGOuXQfPre.addErrandsOrder(this)
            } else {
                ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
            }
            // Logs the body in every case that did not return, offline ones included, and builds
            // it yet again to do so.
            Log.i("getErrandsOrderJson", "${getErrandsOrderJson()}")
        }

    }

    /**
     * 时间选择器
     */

    private var selectedDate: Calendar? = null
    private var tianshuTag = true//true为当天或本月，false为下月的天数
    private var tianshuIntTag = -1//当月最后一天在日期列表中的位置
    private var selectDateDate: Int? = null//选中的日
    /**
     * Hour and minute are null until the time picker has been opened; the confirm handler reads
     * them with !!.
     */
    private var selectDateHour: Int? = null
    private var selectDateMinunt: Int? = null
    /**
     * Formatted appointment time, null until queren has been pressed.
     */
    private var times: String? = null


    /**
     * 选择小费
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // rb1 and rb2 switch the buy mode and swap which button carries the border; rd7 to rd10
        // set the tip and show it on the screen, or show the no-tip text at 0.
        try {
            when (checkedId) {
                R.id.daigou_rb1 -> {
                    isAppoint = "1"
                    view!!.findViewById<RadioButton>(R.id.daigou_rb1).setBackgroundResource(R.drawable.textview_border)
                    view!!.findViewById<RadioButton>(R.id.daigou_rb2).setBackgroundResource(R.color.mainTopBg)


                }
                R.id.daigou_rb2 -> {
                    isAppoint = "0"
                    view!!.findViewById<RadioButton>(R.id.daigou_rb2).setBackgroundResource(R.drawable.textview_border)
                    view!!.findViewById<RadioButton>(R.id.daigou_rb1).setBackgroundResource(R.color.mainTopBg)

                }
                R.id.rd7 -> {
                    xiaoFei = 0
                    view!!.findViewById<TextView>(R.id.daigou_xq_wupinxx_tv).text = if (xiaoFei != 0) "$xiaoFei" + "元" else "不支付"

                }
                R.id.rd8 -> {
                    xiaoFei = 2
                    view!!.findViewById<TextView>(R.id.daigou_xq_wupinxx_tv).text = if (xiaoFei != 0) "$xiaoFei" + "元" else "不支付"

                }
                R.id.rd9 -> {
                    xiaoFei = 5
                    view!!.findViewById<TextView>(R.id.daigou_xq_wupinxx_tv).text = if (xiaoFei != 0) "$xiaoFei" + "元" else "不支付"

                }
                R.id.rd10 -> {
                    xiaoFei = 10
                    view!!.findViewById<TextView>(R.id.daigou_xq_wupinxx_tv).text = if (xiaoFei != 0) "$xiaoFei" + "元" else "不支付"

                }

            }
            // Posts 0 with fTag for any checked id, including the buy-mode group; any exception
            // here, including a null fTag, is swallowed.
            EventBusUtils.post(0, fTag!!)
        } catch (e: Exception) {
        }
    }

    /**
     * "1" sends the chosen buy address and its contact, "0" sends the current location; initMyView
     * replaces "-1" with "1".
     */
    private var isAppoint = "-1"//是否预约
    /**
     * Copies the row's address text and tag into the target picked by daigoufragmentPreTag. The
     * tag later becomes startPoint or endPoint, and the contact text is later split on ":" into
     * name and phone.
     */
    override fun onItemeClick(viewHolder: DiZhiFRlvAdapter.ViewHoder, position: Int) {
        if (diZhipopupWindow.isShowing) diZhipopupWindow.dismiss()
        if (daigoufragmentPreTag == 0) {
            view!!.findViewById<TextView>(R.id.daigou_f_goumai_tv).text = viewHolder.dizhi_dizhi_tv.text
            view!!.findViewById<TextView>(R.id.daigou_f_goumai_tv).tag = viewHolder.dizhi_dizhi_tv.tag
            // For the buy address the contact is kept only as a tag, which getErrandsOrderJson
            // reads when isAppoint is "1".
            view!!.findViewById<TextView>(R.id.daigou_f_mai_changyong_tv).tag = viewHolder.dizhi_lianxiren_tv.text
        }
        if (daigoufragmentPreTag == 1) {
            view!!.findViewById<TextView>(R.id.daigou_shouhuo_dizhi_tv).text = viewHolder.dizhi_dizhi_tv.text
            view!!.findViewById<TextView>(R.id.daigou_shouhuo_dizhi_tv).tag = viewHolder.dizhi_dizhi_tv.tag
            view!!.findViewById<TextView>(R.id.daigou_shouhuo_lianxiren_tv).text = viewHolder.dizhi_lianxiren_tv.text
        }
    }

    /**
     * 获取常用地址
     */
    override fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>) {
        if (t.code == 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            diZhiFRlvAdapter.setData(t.data?.frequentlyAddressList!!)
            diZhiFRlvAdapter.notifyDataSetChanged()

        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * Request body for the frequent-address lookup, keyed by the member id stored under "id" in
     * preferences.
     */
    override fun findFrequentlyAddress(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonObject
    }

    /**
     * 订单生成部分
     */
    override fun addErrandsOrder(t: HttpInEnty<AddErrandsOrderEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            val fragmentShouYou = XingChengZhFragment.insctence
            val bundle = Bundle()
            bundle.putInt("orderTypeTag", 1011)
            bundle.putString("orderNum", t.data?.orderNum)
            bundle.putLong("memberOrderId", t.data?.id!!)
            bundle.putInt("forResponseActivityTag", -1)
            bundle.putString("motorcycleType", t.data?.motorcycleType!!)//车型
            fragmentShouYou.arguments = bundle
            uploadFragmentView(R.id.tingche_a_fragment, fragmentShouYou, false)
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * The pay handler has already checked that the builder returns a value, but this call rebuilds
     * it from the views at that moment.
     */
    override fun addErrandsOrder(): JSONObject {
        return getErrandsOrderJson()!!
    }

    /**
     * Reads every field from view text and tags; any exception is logged and turns into null,
     * which the pay handler reports as incomplete information.
     */
    private fun getErrandsOrderJson(): JSONObject? {
        try {
            var inUserName: List<String>? = null
            if (isAppoint == "1")
                // Contact strings must have the form name:phone; split(":") yields [name, phone],
                // and index 1 below throws when there is no colon.
                inUserName = view!!.findViewById<TextView>(R.id.daigou_f_mai_changyong_tv).tag.toString().split(":")

            val endUserName = view!!.findViewById<TextView>(R.id.daigou_shouhuo_lianxiren_tv).text.toString().split(":")

            val jsonObject = JSONObject()
            jsonObject.put("merberInfoId", "${SharedPreferenceUtil.readLongFromPreference(BaseApplication.context!!, "id")}")
            // Android's JSONObject.put with a null value removes the key, so a null findListJson
            // leaves serviceTypeId out, while a missing key makes getInt throw.
            jsonObject.put("serviceTypeId", BaseApplication.findListJson?.getInt("跑腿代购"))
            jsonObject.put("areaName", BaseApplication.bdLocation?.city)
            if (isAppoint == "1") {
                jsonObject.put("startPoint", view!!.findViewById<TextView>(R.id.daigou_f_goumai_tv).tag)
                jsonObject.put("startAddress", view!!.findViewById<TextView>(R.id.daigou_f_goumai_tv).text)
                jsonObject.put("inUserName", inUserName!![0])
                jsonObject.put("inUserPhone", inUserName[1])
            }


            if (isAppoint == "0") {//使用当前定位地址作为购买地址
                try {
                    // Drops the first character and the last two, so an eight-character
                    // description keeps characters 1 to 5. A null or too-short value skips only
                    // startAddress, because of the inner try.
                    var startAddress = BaseApplication.bdLocation?.locationDescribe!!
                    startAddress = startAddress.substring(1, startAddress.length - 2)
                    jsonObject.put("startAddress", startAddress)
                } catch (e: Exception) {
                }
                // In current-location mode the start point is "latitude,longitude" built from the
                // same location.
                jsonObject.put("startPoint", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
            }

            jsonObject.put("endPoint", view!!.findViewById<TextView>(R.id.daigou_shouhuo_dizhi_tv).tag)
            jsonObject.put("endAddress", view!!.findViewById<TextView>(R.id.daigou_shouhuo_dizhi_tv)?.text)
            // Only the exact immediate-pickup text counts as timely; any other text, such as a
            // confirmed time, is sent as an appointment.
            jsonObject.put("transportWay", if (view!!.findViewById<TextView>(R.id.daigou_f_goumaishijian_tv).text == "立即取件") "timely" else "appointment")
            // Timely orders send the current time in the same format that the picker uses.
            jsonObject.put("appointment", if (view!!.findViewById<TextView>(R.id.daigou_f_goumaishijian_tv).text == "立即取件") TimerUtils.DEL_FORMAT_DATE.format(Date()) else times)
            jsonObject.put("estAmount", view!!.findViewById<EditText>(R.id.daigou_cankao_tv).text)
            // The item is read from this screen: the address screen (tag 804) replaces
            // TabBaseActivity.shouFaDiZhiEnt, which held it when this screen opened.
            jsonObject.put("itemInformation", view!!.findViewById<TextView>(R.id.daigou_f_shangpin_tv).text)
            // Fixed values for this order type; the three ids are always sent as empty strings.
            jsonObject.put("isErrands", "1")
            jsonObject.put("tip", xiaoFei)
            jsonObject.put("isAppoint", isAppoint)
            jsonObject.put("goodsValueId", "")
            jsonObject.put("itemtypeId", "")
            jsonObject.put("itemSpecificationId", "")
            // Delivery contact from the visible text, split like the buy contact; a text without
            // ":" makes this whole method return null.
            jsonObject.put("outUserName", endUserName[0])
            jsonObject.put("outUserPhone", endUserName[1])
            // The remark carries the platform prefix plus this app's installed version name.
            jsonObject.put("remark", "android" + BaseApplication.context!!.packageManager.getPackageInfo(BaseApplication.context!!.packageName, 0).versionName)
            // Sends an empty string when the note field is empty.
            jsonObject.put("remarks", if (view!!.findViewById<EditText>(R.id.daigou_f_beizhu_et).text == null || view!!.findViewById<EditText>(R.id.daigou_f_beizhu_et).text.length == 0) "" else view!!.findViewById<EditText>(R.id.daigou_f_beizhu_et).text)
            return jsonObject
        } catch (e: Exception) {
            Log.i("Exception", e.toString())
        }
        return null
    }


    /**
     * Only failures tagged "addErrandsOrder" are handled; others, including a failed address
     * lookup, leave the screen unchanged.
     */
    override fun onFaild(errorMsg: String, s: String) {
        when (s) {
            "addErrandsOrder" -> {
                try {
                    if (InitLoginingDlg.isShowing())
                        InitLoginingDlg.closeLoginingDlg()
                    ToastUtils.showShortToast(context!!, "代购订单生成失败,请重新生成")
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * EventBus delivers to this fragment only between onResume and onPause; posts outside that
     * window miss it.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }

    /**
     * MAIN_ORDERED runs the handler on the main thread after queueing. It acts only on a message
     * whose what equals fTag and whose data is 0, and then closes the tip popup if it is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun daidouEvent(eventMessage: MessageEvent<EventBusUEnt<Int>>) {
        val msg = eventMessage.msg
        if (msg?.what == fTag) {
            val msg1 = msg?.data
            if (msg1 != null)
                if (msg1 == 0) {
                    if (popupWindow != null)
                        if (popupWindow!!.isShowing) popupWindow!!.dismiss()
                }
        }
    }

    /**
     * Only result code 808 is used, and it reads the extras "dizhi", "zuobiao" and "lianxiren". A
     * null Intent returns early and leaves the fields as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 818 && resultCode == 808) {
            if (data == null) return
            // Buy address: text, point tag, and the contact as a tag, the same places onItemeClick
            // fills for target 0.
            view!!.findViewById<TextView>(R.id.daigou_f_goumai_tv).text = data.extras.getString("dizhi")
            view!!.findViewById<TextView>(R.id.daigou_f_goumai_tv).tag = data.extras.getString("zuobiao")
            view!!.findViewById<TextView>(R.id.daigou_f_mai_changyong_tv).tag = data.extras.getString("lianxiren")
        }
        if (requestCode == 819 && resultCode == 808) {
            if (data == null) return
            // Delivery address: text, point tag, and the visible contact, the same places
            // onItemeClick fills for target 1.
            view!!.findViewById<TextView>(R.id.daigou_shouhuo_dizhi_tv).text = data.extras.getString("dizhi")
            view!!.findViewById<TextView>(R.id.daigou_shouhuo_dizhi_tv).tag = data.extras.getString("zuobiao")
            view!!.findViewById<TextView>(R.id.daigou_shouhuo_lianxiren_tv).text = data.extras.getString("lianxiren")
        }
    }
}
