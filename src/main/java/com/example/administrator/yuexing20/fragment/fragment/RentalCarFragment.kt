/*
 * Drives a car-rental booking form: the user picks pickup and return times from a popup of three
 * wheels, pickup and return cities and shops through other activities, and optional delivery and
 * collection addresses, then submits it all to ZuCheBaseActivity. Each result is shown in a view's
 * text and kept as data in the same view's tag, and later steps read those tags back with casts.
 * selectTime fills the wheels and shows the popup, and the wheel listeners keep the chosen day,
 * hour and minute in fields. The confirm button turns those fields into a Calendar, writes the
 * pickup or return views chosen by isRiQiTag and recomputes the total duration through
 * setZongShijian. onActivityResult chains each city choice into a shop choice through request
 * codes.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.ZuCheBaseActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.RentalCarfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.XuanCheXinXiEnt
import com.example.administrator.yuexing20.fragment.httpEnty.CarRental
import com.example.administrator.yuexing20.fragment.httpEnty.TimeEnt
import com.example.administrator.yuexing20.fragment.presenter.RentalfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils.DEFAULT_DATE_FORMAT1
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils.DEL_FORMAT_DATE
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils.INT_HOUR_FORMAT1
import com.zyyoona7.wheel.WheelView.OnWheelChangedListener
import kotlinx.android.synthetic.main.fragment_rental_car.*
import kotlinx.android.synthetic.main.shijian_view1.view.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Listens for clicks on the form, including the popup's cancel and confirm buttons, and dispatches
 * them all through one when block in onClick.
 */
class RentalCarFragment : BaseFragment<RentalCarfragmentCon.IView, RentalfragmentPre>(), View.OnClickListener {

    /**
     * Full-screen popup holding the date, hour and minute wheels; it is created once in initMyView
     * and reused for both pickup and return times.
     */
    private lateinit var clickPopwindow: PopupWindow
    private lateinit var clickPopwindowView: View
    /**
     * Day entry chosen on the date wheel; selectTime sets it to the first entry, and the confirm
     * branch dereferences it with !!.
     */
    private var selectDateDate: TimeEnt? = null
    /**
     * Hour and minute chosen on the wheels, reset to each wheel's first item whenever its list is
     * rebuilt.
     */
    private var selectDateHour: Int? = null
    private var selectDateMinunt: Int? = null
    /**
     * Moment at which selectTime last ran; its hour and minute are the lower bounds of today's
     * hour and minute wheels.
     */
    private var selectedDate: Calendar? = null
    /**
     * Last confirmed time, formatted with DEL_FORMAT_DATE and written by the confirm branch.
     */
    private var times: String? = null//设置的时间
    /**
     * Tells the confirm branch which pair of views to fill: 0 for pickup, 1 for return, -1 before
     * any time row has been tapped.
     */
    private var isRiQiTag: Int? = -1// -1为没选择时间 ， 0 为选择取车时间，1， 为选择还车时间
    /**
     * Set on each date-wheel selection: true when the chosen entry lies at or before the index
     * stored in tianshuIntTag.
     */
    private var tianshuTag = true // true 本月  ， faslse 下月
    /**
     * Index in the day list of the current month's last day, set only when the four-day window
     * reaches month end; otherwise it keeps its previous value.
     */
    private var tianshuIntTag = -1
    private var errandfragmentPreTag = -1

    companion object {
        var insctence = RentalCarFragment()
        var format = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        /**
         * Presenter held in the companion object, so createPresenter hands the same instance to
         * every instance of this fragment.
         */
        var rentalfragmentPre = RentalfragmentPre()
    }


    /*点击事件*/
    override fun onClick(v: View) {
        // Views are compared by equality against the synthetic view properties, so each branch
        // runs only for the exact view that was clicked.
        when (v) {
            zuche_f_xuanche_btn -> {//点击选车按钮
                /*输入判断*/
                if (rental_f_shijian_zongji.text.isNullOrEmpty()) {
                    ToastUtils.showShortToast(requireContext(), "您还未选择租车时间")
                    return
                }
                if (zuche_f_quche_tv.text.isNullOrEmpty()) {
                    ToastUtils.showShortToast(requireContext(), "您还未选择取车点")
                    return
                }
                if (zuche_f_huanche_tv.text.isNullOrEmpty()) {
                    ToastUtils.showShortToast(requireContext(), "您还未选择还车点")
                    return
                }

                // A delivery address is required only while its checkbox is ticked; an unticked
                // box skips the check.
                if (zuche_f_songche_cheked.isChecked) {
                    if (!zuche_f_songche_dizhi_tv.text.isNullOrEmpty()) {

                    } else {
                        ToastUtils.showShortToast(requireContext(), "请选择送车点")
                        return
                    }

                }
                if (zuche_f_huanche_cheked.isChecked) {

                    if (!zuche_f_huanche_dizhi_tv.text.isNullOrEmpty()) {

                    } else {
                        ToastUtils.showShortToast(requireContext(), "请选择还车点")
                        return
                    }

                }

                /*享车信息保存*/
                val zuCheBaseActivityTag = Bundle()
                val xuanCheXinXiEnt = XuanCheXinXiEnt()
                // These tags hold the DEL_FORMAT_DATE strings stored by the confirm branch; the
                // duration check above is what ensures they are present.
                xuanCheXinXiEnt.zucheTiem = rental_f_xingqi_shijian.tag as String
                xuanCheXinXiEnt.huancheTime = rental_f_huanche_shijian_tv.tag as String
                xuanCheXinXiEnt.quCheCity = rental_f_zuche_xuanchengshi_tv.text.toString()
                xuanCheXinXiEnt.huanCheCity = rental_f_huanche_xuanchengshi_tv.text.toString()
                xuanCheXinXiEnt.zuCheRiQi = rental_f_riqi.text.toString()
                xuanCheXinXiEnt.huancheRiQi = rental_f_huanche_riqi_tv.text.toString()
                xuanCheXinXiEnt.zuCheShiJian = rental_f_xingqi_shijian.text.toString()
                xuanCheXinXiEnt.huancheShiJian = rental_f_huanche_shijian_tv.text.toString()
                rental_f_xingqi_shijian.text
                // Delivery service is marked "1" only when an address Bundle has come back from
                // SearchActivity and the checkbox is still ticked; in every other case it is "0"
                // and no address is attached.
                if (zuche_f_songche_dizhi_tv.tag != null) {
                    if (zuche_f_songche_cheked.isChecked) {
                        xuanCheXinXiEnt.collectioServiceStatus = "1"
                        xuanCheXinXiEnt.quCheDiZhi = zuche_f_songche_dizhi_tv.tag as Bundle
                    } else {
                        xuanCheXinXiEnt.collectioServiceStatus = "0"
                    }
                } else {
                    xuanCheXinXiEnt.collectioServiceStatus = "0"
                }

                // Collection on return follows the same rule: "1" needs both a stored address
                // Bundle and a ticked checkbox.
                if (zuche_f_huanche_dizhi_tv.tag != null) {
                    if (zuche_f_huanche_cheked.isChecked) {
                        xuanCheXinXiEnt.returnServiceStatus = "1"
                        xuanCheXinXiEnt.huanCheDiZhi = zuche_f_huanche_dizhi_tv.tag as Bundle
                    } else {
                        xuanCheXinXiEnt.returnServiceStatus = "0"
                    }
                } else {
                    xuanCheXinXiEnt.returnServiceStatus = "0"
                }

                // Both shop tags hold the CarRental parcelables stored by onActivityResult for
                // request codes 1400 and 1405.
                xuanCheXinXiEnt.quCheMenDian = zuche_f_quche_tv.tag as CarRental
                xuanCheXinXiEnt.zuCheMenDian = zuche_f_huanche_tv.tag as CarRental
                //--------------------------------提交信息-------------------------------------//
                zuCheBaseActivityTag.putInt("ZuCheBaseActivityTag", 1)
                zuCheBaseActivityTag.putParcelable("xuanCheXinXiEnt", xuanCheXinXiEnt)
                openActivity(ZuCheBaseActivity::class.java, false, zuCheBaseActivityTag)
            }

            rental_songche_cx -> {
                // The row toggles the checkbox itself and shows the address field only while it is
                // ticked; hiding the field keeps its text and tag, so the checkbox state alone
                // decides the status sent on submit.
                zuche_f_songche_cheked.isChecked = !zuche_f_songche_cheked.isChecked
                zuche_f_songche_dizhi_tv.visibility = if (zuche_f_songche_cheked.isChecked) View.VISIBLE else View.GONE
            }

            rental_huanche_cx -> {
                zuche_f_huanche_cheked.isChecked = !zuche_f_huanche_cheked.isChecked
                zuche_f_huanche_dizhi_tv.visibility = if (zuche_f_huanche_cheked.isChecked) View.VISIBLE else View.GONE
            }
            zuche_f_songche_dizhi_tv -> {
                val bundle = Bundle()
                bundle.putInt("SearchActivityTag", 1003)
                // Request code 1403 marks this search as the delivery address, and 1404 below
                // marks the collection address; onActivityResult branches on these codes.
                openActivity(SearchActivity::class.java, false, 1403, bundle)
            }
            zuche_f_huanche_dizhi_tv -> {
                val bundle = Bundle()
                bundle.putInt("SearchActivityTag", 1003)
                openActivity(SearchActivity::class.java, false, 1404, bundle)
            }


            rental_quche_shijian_ll -> {
                //选取起车时间
                selectTime()
                isRiQiTag = 0
            }

            rental_songche_shijian_ll -> {
                //选择还车时间
                selectTime()
                isRiQiTag = 1
            }
            /*取消*/
            clickPopwindowView.quxiao_tv -> {
                // Cancel only hides the popup; the fields written by the wheels stay as they were
                // until the next selectTime call resets them.
                if (clickPopwindow.isShowing) {
                    clickPopwindow.dismiss()
                }

            }
            /*确定*/
            clickPopwindowView.queren_tv -> {
                /*计算时间*/
                val mCurrentDate = Calendar.getInstance()
                // Builds the chosen moment from the current year, the entry's zero-based month and
                // day of month, the wheel hour and minute, and the current second. Calendar is
                // lenient by default, so a next-month value of 12 from a December window rolls
                // into January of the following year.
                mCurrentDate.set(mCurrentDate.get(Calendar.YEAR), selectDateDate!!.yueFen!!, selectDateDate!!.tianShu!!, selectDateHour!!, selectDateMinunt!!, mCurrentDate.get(Calendar.SECOND))
                val timer = DEL_FORMAT_DATE.format(mCurrentDate.time)
                times = timer
                if (clickPopwindow.isShowing) {
                    clickPopwindow.dismiss()
                }

                // Pickup writes rental_f_riqi and rental_f_xingqi_shijian; return writes the
                // matching huanche views. In both cases the riqi tag holds epoch milliseconds for
                // setZongShijian and the shijian tag holds the formatted string read on submit.
                if (isRiQiTag == 0) {
                    rental_f_riqi.text = INT_HOUR_FORMAT1.format(mCurrentDate.time)
                    rental_f_xingqi_shijian.text = "周" + selectDateDate!!.yueFenString + " " + DEFAULT_DATE_FORMAT1.format(mCurrentDate.time)
                    rental_f_xingqi_shijian.tag = DEL_FORMAT_DATE.format(mCurrentDate.time)
                    rental_f_riqi.tag = mCurrentDate.time.time
                    //到这里的时候在进行个时间的重新判断合法性
                    setZongShijian()
                }
                if (isRiQiTag == 1) {

                    rental_f_huanche_riqi_tv.text = INT_HOUR_FORMAT1.format(mCurrentDate.time)
                    rental_f_huanche_shijian_tv.text = "周" + selectDateDate!!.yueFenString + " " + DEFAULT_DATE_FORMAT1.format(mCurrentDate.time)
                    rental_f_huanche_shijian_tv.tag = DEL_FORMAT_DATE.format(mCurrentDate.time)
                    rental_f_huanche_riqi_tv.tag = mCurrentDate.time.time

                    setZongShijian()
                }


            }

            rental_f_huanche_xuanchengshi_ll -> {
                val bundle = Bundle()
                bundle.putInt("SearchActivityTag", 1003)
                // City searches use request code 1401 for the return city and 1402 for the pickup
                // city; the result then chains into a shop choice in onActivityResult.
                openActivity(SearchActivity::class.java, false, 1401, bundle)
            }

            rental_f_zuche_xuanchengshi_ll -> {
                val bundle = Bundle()
                bundle.putInt("SearchActivityTag", 1003)
                openActivity(SearchActivity::class.java, false, 1402, bundle)

            }
        }
    }

    /*设置总时间*/
    private fun setZongShijian() {
        //租车时间
        if (rental_f_riqi.text.isNullOrEmpty()) {

        } else {
            if (rental_f_huanche_riqi_tv.text.isNullOrEmpty()) {

            } else {
                // Both tags hold epoch milliseconds stored by the confirm branch as Long, and the
                // interval is return minus pickup.
                val time = rental_f_huanche_riqi_tv.tag as Long
                val time1 = rental_f_riqi.tag as Long
                val intervalTimeEnt = time - time1
                when {
                    // Any gap under 3,600,000 ms is rejected, including a negative one. For
                    // example, pickup 10:00 and return 10:30 give 1,800,000 ms, so the return time
                    // and the total are cleared. The return tag becomes 0, but the emptied text
                    // makes the next call return before that tag is cast.
                    intervalTimeEnt < 1000 * 60 * 60 -> {
                        ToastUtils.showShortToast(requireContext(), "租车不能小于1小时")
                        rental_f_huanche_riqi_tv.text = ""
                        rental_f_huanche_shijian_tv.text = ""
                        rental_f_huanche_riqi_tv.tag = 0
                        rental_f_shijian_zongji.text = ""
                        return
                    }
                    else -> {
                        // TimerUtils.getZongShiJian receives the pickup time first and the return
                        // time second, and its result becomes the text that onClick checks before
                        // submitting.
                        rental_f_shijian_zongji.text = TimerUtils.getZongShiJian(time1, time)
                    }
                }

            }
        }
    }


    override fun createPresenter(): RentalfragmentPre {
        return rentalfragmentPre
    }

    override fun initMyView(view: View) {
        // Every row in the form routes its clicks to onClick through this fragment.
        zuche_f_xuanche_btn.setOnClickListener(this)
        rental_quche_shijian_ll.setOnClickListener(this)
        rental_songche_shijian_ll.setOnClickListener(this)
        rental_songche_cx.setOnClickListener(this)
        rental_huanche_cx.setOnClickListener(this)
        zuche_f_huanche_dizhi_tv.setOnClickListener(this)
        zuche_f_songche_dizhi_tv.setOnClickListener(this)
        rental_f_huanche_xuanchengshi_ll.setOnClickListener(this)
        rental_f_zuche_xuanchengshi_ll.setOnClickListener(this)


        // Both address fields start hidden, unticked and with null tags, so the submitted service
        // statuses start at "0" until the user picks an address.
        zuche_f_huanche_dizhi_tv.visibility = View.GONE
        zuche_f_songche_dizhi_tv.visibility = View.GONE
        zuche_f_huanche_cheked.isChecked = false
        zuche_f_songche_cheked.isChecked = false
        zuche_f_songche_dizhi_tv.tag = null
        zuche_f_huanche_dizhi_tv.tag = null
        // The popup's buttons share the fragment's listener, which is why onClick can match
        // clickPopwindowView.quxiao_tv and queren_tv.
        clickPopwindowView = View.inflate(context, R.layout.shijian_view1, null)
        clickPopwindowView.quxiao_tv.setOnClickListener(this)
        clickPopwindowView.queren_tv.setOnClickListener(this)
        /*创建对象*/
        clickPopwindow = PopupWindow(clickPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_rental_car
    }


    /*选择时间日期及时间*/
    private fun selectTime() {
        try {
            // Captures the current time once, so the day list and today's hour and minute bounds
            // all refer to the same moment.
            selectedDate = Calendar.getInstance()
            var hourList: MutableList<Int> = mutableListOf()
            var dayList: MutableList<TimeEnt> = mutableListOf()
            var minuteList: MutableList<Int> = mutableListOf()

            // Builds four consecutive days starting today, with i running from 0 to 3.
            for (i in 0..3) {
                // Takes the month-end path when today is among the month's last four days. In a
                // 30-day month on day 28, 30 - 28 = 2 <= 3, so days 28, 29 and 30 come from this
                // month and tianshuIntTag becomes 2. Day 28 + 3 = 31 exceeds 30 and falls to the
                // next-month branch.
                if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) - selectedDate!!.get(Calendar.DAY_OF_MONTH) <= 3) {
                    if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) >= selectedDate!!.get(Calendar.DAY_OF_MONTH) + i) {
                        //5号获取4天，3+1
                        dayList.add(TimeEnt().apply {
                            // The weekday index passed to TimerUtils.xingQi is DAY_OF_WEEK + i -
                            // 1; DAY_OF_WEEK runs from 1 to 7, so the value ranges from 0 to 9
                            // over the four days.
                            shijian = TimerUtils.riqiFormat((selectedDate!!.get(Calendar.MONTH) + 1).toString()) + "月" + TimerUtils.riqiFormat((selectedDate!!.get(Calendar.DAY_OF_MONTH) + i).toString()) + "日  周" + TimerUtils.xingQi(selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1)
                            yueFenString = TimerUtils.xingQi(selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1)
                            tianShu = (selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                            xingQi = selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1
                            yueFen = (selectedDate!!.get(Calendar.MONTH))
                        })

                        if (selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) == selectedDate!!.get(Calendar.DAY_OF_MONTH) + i) {
                            tianshuIntTag = i
                        }
                    } else {
                        //5号获取4天，3+1
                        dayList.add(TimeEnt().apply {
                            // Day numbers past month end come from the absolute overshoot. With a
                            // 30-day month, day 28 and i = 3, |30 - 31| = 1 gives day 1 of the
                            // next month.
                            var qianshu = selectedDate!!.getActualMaximum(Calendar.DAY_OF_MONTH) - (selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                            qianshu = Math.abs(qianshu)
                            // 下个月，十二月之后显示为一月
                            shijian = TimerUtils.riqiFormat(((selectedDate!!.get(Calendar.MONTH) + 1) % 12 + 1).toString()) + "月" + TimerUtils.riqiFormat(qianshu.toString()) + "日  周" + TimerUtils.xingQi(selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1)
                            yueFenString = TimerUtils.xingQi(selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1)
                            tianShu = qianshu
                            // yueFen is MONTH + 1 here and MONTH elsewhere, because the confirm
                            // branch passes it straight to Calendar.set as a zero-based month.
                            yueFen = (selectedDate!!.get(Calendar.MONTH) + 1)
                            xingQi = selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1

                        })
                    }
                } else {
                    //5号获取4天，3+1
                    dayList.add(TimeEnt().apply {
                        // When month end is more than three days away, all four days simply add i
                        // to today's day of month.
                        shijian = TimerUtils.riqiFormat((selectedDate!!.get(Calendar.MONTH) + 1).toString()) + "月" + TimerUtils.riqiFormat((selectedDate!!.get(Calendar.DAY_OF_MONTH) + i).toString()) + "日  周" + TimerUtils.xingQi(selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1)
                        yueFenString = TimerUtils.xingQi(selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1)
                        yueFen = (selectedDate!!.get(Calendar.MONTH))
                        tianShu = (selectedDate!!.get(Calendar.DAY_OF_MONTH) + i)
                        xingQi = selectedDate!!.get(Calendar.DAY_OF_WEEK) + i - 1
                    })
                }
            }

            val riqiList: MutableList<String> = mutableListOf()
            for (i in dayList) {
                // The wheel shows only the label strings, and dayList is indexed by the same wheel
                // position to recover the full entry.
                riqiList.add(i.shijian!!)
            }




            clickPopwindowView.riqi_wheel.setData(riqiList)
            clickPopwindowView.riqi_wheel.selectedItemPosition = 0
            // The date wheel starts on today, so confirm works even if the user never scrolls it.
            selectDateDate = dayList[0]


            clickPopwindowView.riqi_wheel.setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun onWheelScrollStateChanged(state: Int) {

                }

                override fun onWheelScroll(scrollOffsetY: Int) {
                }

                override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                }

                override fun onWheelSelected(position: Int) {
                    selectDateDate = dayList[position]
                    // Marks whether the chosen day falls at or before the index stored in
                    // tianshuIntTag.
                    tianshuTag = !(position > tianshuIntTag)
                    // Picking today limits the hour wheel to the current hour through 23 and the
                    // minute wheel to the current minute through 59. At 14:37 that gives hours 14
                    // to 23 and minutes 37 to 59; any other day offers the full 0 to 23 and 0 to
                    // 59.
                    if (position == 0) {//选择的是当天

                        hourList = mutableListOf()
                        for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                            hourList.add(i)
                        }
                        clickPopwindowView.xiaoshi_wheel.setData(hourList)
                        clickPopwindowView.xiaoshi_wheel.selectedItemPosition = 0
                        selectDateHour = hourList[0]
                        minuteList = mutableListOf()
                        for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                            minuteList.add(i)
                        }
                        clickPopwindowView.fenzhong_wheel.setData(minuteList)
                        clickPopwindowView.fenzhong_wheel.selectedItemPosition = 0
                        selectDateMinunt = minuteList[0]


                    } else {//选择的不是当天
                        hourList = mutableListOf()
                        for (i in 0..23) {
                            hourList.add(i)
                        }
                        clickPopwindowView.xiaoshi_wheel.setData(hourList)
                        clickPopwindowView.xiaoshi_wheel.selectedItemPosition = 0
                        selectDateHour = hourList[0]
                        minuteList = mutableListOf()
                        for (i in 0..59) {
                            minuteList.add(i)
                        }
                        clickPopwindowView.fenzhong_wheel.setData(minuteList)
                        clickPopwindowView.fenzhong_wheel.selectedItemPosition = 0
                        selectDateMinunt = minuteList[0]
                    }


                }
            })


            // The first display is for today, so the hour and minute wheels begin with the same
            // bounds as position 0 of the date wheel.
            hourList = mutableListOf()
            for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                hourList.add(i)
            }
            clickPopwindowView.xiaoshi_wheel.setData(hourList)
            clickPopwindowView.xiaoshi_wheel.selectedItemPosition = 0
            selectDateHour = hourList[0]
            clickPopwindowView.xiaoshi_wheel.setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun onWheelScrollStateChanged(state: Int) {
                }

                override fun onWheelScroll(scrollOffsetY: Int) {
                }

                override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                }

                override fun onWheelSelected(position: Int) {
                    selectDateHour = hourList[position]
                    // Minutes are limited only for the first hour of today. The === check compares
                    // against the same TimeEnt object stored in dayList, so another day whose
                    // first hour is 0 gets the full minute range.
                    if (position == 0 && selectDateDate === dayList[0]) {//选择的是当天的当前小时

                        minuteList = mutableListOf()
                        for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                            minuteList.add(i)
                        }
                        clickPopwindowView.fenzhong_wheel.setData(minuteList)
                        clickPopwindowView.fenzhong_wheel.selectedItemPosition = 0
                        selectDateMinunt = minuteList[0]

                    } else {
                        //选择的不是当天的当前小时
                        minuteList = mutableListOf()
                        for (i in 0..59) {
                            minuteList.add(i)
                        }
                        clickPopwindowView.fenzhong_wheel.setData(minuteList)
                        clickPopwindowView.fenzhong_wheel.selectedItemPosition = 0
                        selectDateMinunt = minuteList[0]
                    }

                }
            })



            minuteList = mutableListOf()
            for (i in selectedDate!!.get(Calendar.MINUTE)..59) {
                minuteList.add(i)
            }
            clickPopwindowView.fenzhong_wheel.setData(minuteList)
            clickPopwindowView.fenzhong_wheel.selectedItemPosition = 0
            selectDateMinunt = minuteList[0]
            clickPopwindowView.fenzhong_wheel.setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun onWheelScrollStateChanged(state: Int) {
                }

                override fun onWheelScroll(scrollOffsetY: Int) {
                }

                override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
                }

                override fun onWheelSelected(position: Int) {
                    // The minute listener only records the value; it never has to rebuild another
                    // wheel.
                    selectDateMinunt = minuteList[position]
                }
            })
            // The popup is anchored to the activity's decor view at the bottom centre.
            val window = mActivity.window
            clickPopwindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } catch (e: Exception) {
            ToastUtils.showShortToast(requireContext(), "暂不能预约订单，请稍后")
        }

    }

    /*返回结果*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no Intent, such as a plain back press, is ignored for every request code.
        data ?: return
        /*取车门店回调*/
        val bundle = data.extras
        // Shop results (1400 pickup, 1405 return) are accepted without checking resultCode, and
        // the CarRental parcelable is kept in the tag for submission.
        if (requestCode == 1400) {
            var carRental = bundle!!.getParcelable<CarRental>("carRental")
            zuche_f_quche_tv.text = carRental!!.shopName
            zuche_f_quche_tv.tag = carRental

        }
        /*还车门店回调*/
        if (requestCode == 1405) {
            var carRental = bundle!!.getParcelable<CarRental>("carRental")
            zuche_f_huanche_tv.text = carRental!!.shopName
            zuche_f_huanche_tv.tag = carRental
        }
        /*还车选择城市地址*/
        if (requestCode == 1401) {
            // City results are used only with resultCode 1. The returned Bundle is stored as the
            // tag and then reused, with ZuCheBaseActivityTag set to 0, to open shop selection,
            // whose result returns under 1405.
            if (resultCode == 1) {
                rental_f_huanche_xuanchengshi_tv.text = bundle!!.getString("city1")
                rental_f_huanche_xuanchengshi_tv.tag = bundle
                bundle.putInt("ZuCheBaseActivityTag", 0)
                openActivity(ZuCheBaseActivity::class.java, false, 1405, bundle)
            }
        }
        /*取车选择城市地址*/
        if (requestCode == 1402) {
            // The pickup city works the same way, and its shop result returns under 1400.
            if (resultCode == 1) {
                rental_f_zuche_xuanchengshi_tv.text = bundle!!.getString("city1")
                rental_f_zuche_xuanchengshi_tv.tag = bundle
                bundle.putInt("ZuCheBaseActivityTag", 0)
                openActivity(ZuCheBaseActivity::class.java, false, 1400, bundle)


            }
        }
        /*送车点*/
        if (requestCode == 1403) {
            // The delivery address keeps the whole returned Bundle in the tag, and onClick later
            // attaches it as quCheDiZhi when the service is ticked.
            if (resultCode == 1) {

                zuche_f_songche_dizhi_tv.text = bundle!!.getString("city")
                zuche_f_songche_dizhi_tv.tag = bundle
            }
        }
        /*还车点*/
        if (requestCode == 1404) {
            if (resultCode == 1) {
                // The collection address Bundle becomes huanCheDiZhi on submit under the same
                // rule.
                zuche_f_huanche_dizhi_tv.text = bundle!!.getString("city")
                zuche_f_huanche_dizhi_tv.tag = bundle
            }
        }
    }


}
