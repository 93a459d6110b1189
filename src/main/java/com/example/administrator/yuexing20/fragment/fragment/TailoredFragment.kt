/*
 * Runs the main map screen: a Baidu map that follows the user's location and compass heading, a
 * trip form with start, destination and time fields, and a container that holds child fragments
 * for other service tabs. Location fixes arrive in onReceiveLocation and are stored in
 * BaseApplication.bdLocation, where sensor updates and the search clicks read them. EventBus
 * messages tagged "TailoredFragmentTag" switch between the trip form and the child container, and
 * can add markers. Marker taps on the parking tab fill a booking popup. initMyView must run before
 * onResume and any click, because it sets the map, location builder and popups; onResume creates
 * the location client that onPause stops.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TailoredfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.TailoredfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.zyyoona7.wheel.WheelView

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_tailored.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * One object serves as the MVP view, the location listener, the sensor listener and the marker
 * click listener. All of these callbacks share the fields below, so the map, trip form and popups
 * are driven from a single state.
 */
class TailoredFragment : BaseFragment<TailoredfragmentCon.IView, TailoredfragmentPre>(), TailoredfragmentCon.IView, BDLocationListener, SensorEventListener, BaiduMap.OnMarkerClickListener {
    ///////////////详情弹窗/////////////////////////////////////////////////////////////
    private lateinit var yudingPopwindow: PopupWindow //详情弹窗
    private lateinit var yudingPopwindowView: View //详情弹窗视图

    /**
     * Assigned a new client in every onResume and stopped in onPause through this field, so it
     * must be initialised before onPause runs.
     */
    private lateinit var mLocClient: LocationClient
    /**
     * While true, the next location fix redraws the pin and info window, and may also refill the
     * start field. That fix sets it back to false. onResume and the locate button set it to true
     * again.
     */
    private var isMapFrist = true
    private lateinit var mapTailoredviewBitMap: BaiduMap
    private lateinit var locData: MyLocationData.Builder
    /**
     * Heading in whole units from the last accepted sensor reading. It is passed to showLocation
     * on every fix, so the map arrow keeps its heading between sensor updates.
     */
    private var mCurrentDirection: Int = 0
    /**
     * Sensor value at the last map update. onSensorChanged compares each new reading with it to
     * skip changes of 1.0 or less.
     */
    private var lastX: Double = 0.toDouble()

    /**
     * Set either from the first location fix or from a start picked in search (request code 3).
     * onActivityResult copies it into TailoredEnt as the trip start.
     */
    private var startLocation: LatLng? = null
    private var endLocation: LatLng? = null

    /**
     * Place description from the latest fix, with its first character and last two characters
     * removed, or "无名路" when the fix has none.
     */
    private var addres: String? = null

    /**
     * Marker icon chosen from BaseApplication.tabTag on event 503. It stays null for an unknown
     * tab, and then no markers are added.
     */
    private var BitmapDescriptor: BitmapDescriptor? = null
    /**
     * Icon for the current-location pin. It is recycled in onResume and onDestroyView, and built
     * again on the next first fix.
     */
    private var addBitmapDescriptorFactory: BitmapDescriptor? = null
    /**
     * Pin drawn on the last first fix. It is removed before a new pin is added, so only one such
     * pin stays on the map.
     */
    private var marker: Marker? = null
    private var markerP: Marker? = null

    /**
     * Last child fragment reported to onAttachFragment. Code that swaps the container passes it to
     * removeChildFragmentView first, and marker clicks check its class.
     */
    private var childFragment: Fragment? = null

    companion object {
        /**
         * Both members are shared process-wide. insctence is one reused fragment instance, and
         * createPresenter returns tailoredfragmentPre, so every instance of this fragment drives
         * the same presenter.
         */
        var insctence: TailoredFragment = TailoredFragment()
        var tailoredfragmentPre = TailoredfragmentPre()
    }

    /**
     * Handles the result of the in-progress parking order lookup. Code 200 replaces the current
     * child with YuYTingCheOkFragment and passes the order id under "parkOrderId". Code 201 shows
     * the parking list child. Any other code only shows the message.
     */
    override fun findUnderwayParkOrder(t: HttpInEnty<TingCheBaseEnt>) {
        //根据用户ID查询进行中的停车订单
        when (t.code) {
            200 -> {
                //有数据
                if (childFragment != null) {
                    //清除之前的Fragment视图
                    removeChildFragmentView(childFragment!!)
                }
                val instance_yytingche = YuYTingCheOkFragment.insctence
                val bundle = Bundle()
                bundle.putLong("parkOrderId", t.data?.parkOrder?.id!!)//预约成功  订单id
                instance_yytingche.arguments = bundle
                uploadChildFragmentView(R.id.tailored_fragment, instance_yytingche, false)
                ToastUtils.showShortToast(context!!, t.msg)
            }
            // When no order is in progress, the trip form is hidden and the parking list takes the
            // container.
            201 -> {
                //无数据
                tailored_ll.visibility = View.GONE
                tailored_fragment.visibility = View.VISIBLE
                uploadChildFragmentView(R.id.tailored_fragment, TingCheChangFragment.insctence, false)
            }

            else -> ToastUtils.showShortToast(context!!, t.msg)
        }
    }


    /**
     * Builds the request body for the lookup, keyed by "memberInfoId" with the user id stored
     * under preference key "id".
     */
    override fun findUnderwayParkOrder(): JSONObject{
        //根据用户ID查询
        val body = JSONObject()
        body.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return body
    }

    /**
     * A failed parking order lookup is retried 5 seconds later, while the parking tab is active and
     * this view stands. On any other tab, or for any other failed request name, the failure is ignored.
     */
    override fun onFaild(errorMsg: String, s1: String) {
        if (s1 == "findUnderwayParkOrder" && BaseApplication.tabTag == "停车场") {
           // The tab tag is checked again when the delayed block runs, so leaving the parking tab
           // within the 5 seconds cancels the retry. While the tab stays active and the lookup
           // keeps failing, each failure schedules another attempt.
           view?.postDelayed({ if (BaseApplication.tabTag == "停车场") tailoredfragmentPre.findUnderwayParkOrder(this) }, 5000)
        }
    }

    override fun createPresenter(): TailoredfragmentPre {
        return tailoredfragmentPre
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Only the first value of the event is used as the heading. For example, with lastX at
        // 90.0, a reading of 90.8 is ignored and 91.5 redraws the location arrow.
        val x = event.values[0].toDouble()
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = x.toInt()
            // The map is only updated once a location fix is stored in BaseApplication.bdLocation.
            val loc = BaseApplication.bdLocation
            // The map arrow needs a position as well as a heading, so it is redrawn only after at
            // least one fix has been stored in BaseApplication.bdLocation.
            if (loc != null) {
                locData.accuracy(loc.radius)
                        .direction(mCurrentDirection.toFloat()).latitude(loc.latitude)
                        .longitude(loc.longitude)
                mapTailoredviewBitMap.setMyLocationData(locData.build())
            }
            lastX = x
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * Every fix is stored for the rest of the app and redrawn in FOLLOWING mode with the current
     * heading. Pin, info window and start text are updated only on a first fix (isMapFrist). Any
     * exception in this handling is swallowed.
     */
    override fun onReceiveLocation(p0: BDLocation?) {
        if (p0 == null) {

            return
        }
        try {
            BaseApplication.bdLocation = p0
            BaiduMapUtils.showLocation(mapTailoredviewBitMap, locData, p0, mCurrentDirection, false, null, MyLocationConfiguration.LocationMode.FOLLOWING)
            //获取地址信息
            addres = p0.locationDescribe
            if (addres != null) {
                // Keeps the characters from index 1 up to, but not including, length-2. For
                // example, "ABCDEF" becomes "BCD".
                addres = addres!!.substring(1, addres!!.length - 2)
            } else {
                addres = "无名路"
            }

            if (isMapFrist) {
                // isOnRequestTag is false after the user picks a start in search, so a later fix
                // does not overwrite the chosen start text or coordinates.
                if (isOnRequestTag) {
                    start_tv.text = addres.toString()
                    start_tv.setTextColor(UiUtils.getColor(R.color.F21))
                    //经纬度
                    startLocation = BaiduMapUtils.getLatng(p0.latitude, p0.longitude)
                }
                //删除之前在当前地图的marker
                if (marker != null) {
                    marker?.remove()
                }
                // The pin icon is built again here because onResume may have recycled the previous
                // one.
                addBitmapDescriptorFactory = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.locating_rod)
                marker = BaiduMapUtils.setAnchor(map_tailoredview, p0, addBitmapDescriptorFactory)
                val baiduWindow = UiUtils.inflateView(R.layout.baidu_window, requireContext())
                // The info window and the pin are placed at the same coordinates as the fix, and
                // both are drawn once per first fix.
                BaiduMapUtils.showWindow(mapTailoredviewBitMap, baiduWindow, BaiduMapUtils.getLatng(p0))
                isMapFrist = false
            }
        } catch (e: Exception) {

        }

    }

    /**
     * On the parking tab, the booking popup is filled and shown only while the child fragment's
     * class name matches TingCheChangFragment. The tapped marker's icon changes, and its parcel
     * under "dataArrayEnt" is kept in extraInfo for the booking button.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (BaseApplication.tabTag == "停车场") {
            if (childFragment != null) {//有Fragment的话才响应点击
                if (childFragment!!.javaClass.simpleName == TingCheChangFragment::class.java.simpleName) {
                    if (!yudingPopwindow.isShowing) {
                        yudingPopwindow.dismiss()
                    }
                    //更改界面marker样式
                    marker?.icon = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.booked)
                    //获取extraInfo
                    extraInfo = marker?.extraInfo?.getParcelable("dataArrayEnt")
                    // Popup fields are filled from the stored extraInfo: name, fee per hour,
                    // distance, free spaces and free time. A marker without that parcel leaves
                    // them showing "null".
                    val tv = yudingPopwindowView.findViewById<TextView>(R.id.yuding_pop_tv)
                    tv.text = extraInfo?.parkName
                    val jiage = yudingPopwindowView.findViewById<TextView>(R.id.yuding_pop_jiage_tv)
                    jiage.text = "${extraInfo?.overtimeFee}元/小时"
                    val juli = yudingPopwindowView.findViewById<TextView>(R.id.yuding_pop_juli_tv)
                    juli.text = extraInfo?.distance
                    val kongwei = yudingPopwindowView.findViewById<TextView>(R.id.yuding_pop_kongwei_tv)
                    kongwei.text = "${extraInfo?.freeParkSpace}"
                    val shichang = yudingPopwindowView.findViewById<TextView>(R.id.yuding_pop_shichang_tv)
                    shichang.text = "免费时长：${extraInfo?.freeTime}"
                    // The popup is anchored to the bottom centre of the activity's decor view.
                    yudingPopwindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
        }
        if (BaseApplication.tabTag == "代驾") {
            // On the 代驾 tab, a marker tap only posts event 2600 addressed to EVSharingFragment's
            // class name.
            EventBusUtils.post(2600, EVSharingFragment::class.java.simpleName)
        }
        return false
    }

    //存储点击的extraInfo
    private var extraInfo: FindAroundSearchEnt.dataArrayEnt? = null

    /**
     * Dispatches on the identity of the clicked view. The popup views are looked up again on each
     * click, which needs initMyView to have inflated both popups.
     */
    override fun onClick(v: View?) {
        if (v == clickPopwindowView. findViewById<TextView>(R.id.queren_tv)) {
            val instance = Calendar.getInstance()
            val year = instance.get(Calendar.YEAR)
            var month: Int
            // tianshuTag is set by the day wheel: a day of this month keeps MONTH (Calendar's
            // months count from 0), a day past the month end takes MONTH+1.
            if (tianshuTag) {
                month = instance.get(Calendar.MONTH)
            } else {
                month = instance.get(Calendar.MONTH) + 1
            }
            // The wheel values are written into today's Calendar, keeping the current seconds. For
            // example, choosing day 2 after a wrap in a 30-day month gives MONTH+1, so the date
            // moves into the next month. Calendar is lenient by default, so a December value of 12
            // rolls into January of the next year.
            instance.set(year, month, selectDateDate!!, selectDateHour!!, selectDateMinunt!!, instance.get(Calendar.SECOND))
            val format = TimerUtils.DEL_FORMAT_DATE.format(instance.time)
            clock_tv.text = format
            // dates keeps the formatted time. It goes into TailoredEnt.appointment and is checked
            // before a destination search in appointment mode.
            dates = format
            clickPopwindow.dismiss()
        } else if (v == yudingPopwindowView.findViewById<Button>(R.id.yuding_pop_yuding_btn)) {
            val bundle = Bundle()
            bundle.putInt("TabBaseActivityTag", 801)
            bundle.putLong("parkId", extraInfo?.id!!)
            openActivity(TabBaseActivity::class.java, false, bundle)
            yudingPopwindow.dismiss()
        } else if (v == yudingPopwindowView.findViewById<ImageView>(R.id.yuding_pop_xq_iv)) {
            // Closes the booking popup and posts event 0 addressed to "TingCheChangFragment".
            yudingPopwindow.dismiss()
            //碎片详情
            EventBusUtils.post(0, "TingCheChangFragment")

        } else if (v == clickPopwindowView. findViewById<TextView>(R.id.quxiao_tv)) {
            clickPopwindow.dismiss()
        } else if (v == clock_tv) {
            // Builds the three wheels from the current time, so the earliest time offered is 30
            // minutes ahead. Any exception while building them shows a toast instead of the popup.
            try {
                //点击选择时间
                selectedDate = Calendar.getInstance()
                val cal = selectedDate!!
                var wheelAdapter_xiaoshi = listOf<Int>()//小时
                var wheelAdapter_day = listOf<Int>()//天数
                var wheelAdapter_fenzhong = listOf<Int>()//分钟
                // Four days are offered, starting today. For example, on the 29th of a 30-day
                // month the list is 29, 30, 1, 2, and tianshuIntTag becomes 1 (the index of the
                // 30th). On the 10th the list is 10, 11, 12, 13 and tianshuIntTag is not set here.
                for (i in 0..3) {
                    if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH) <= 3) {
                        if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) >= cal.get(Calendar.DAY_OF_MONTH) + i) {
                            wheelAdapter_day += cal.get(Calendar.DAY_OF_MONTH) + i
                            if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH) + i) {
                                tianshuIntTag = i
                            }
                        } else {
                            wheelAdapter_day += Math.abs(cal.getActualMaximum(Calendar.DAY_OF_MONTH) - (cal.get(Calendar.DAY_OF_MONTH) + i))
                        }
                    } else {
                        wheelAdapter_day += cal.get(Calendar.DAY_OF_MONTH) + i//天数
                    }
                }
                clickPopwindowView. findViewById<WheelView>(R.id.riqi_wheel).data = wheelAdapter_day//天数
                clickPopwindowView. findViewById<WheelView>(R.id.riqi_wheel).selectedItemPosition = 0
                // The default is today, which belongs to the current month, so tianshuTag starts
                // as true.
                selectDateDate = wheelAdapter_day[0]
                tianshuTag = true


                clickPopwindowView. findViewById<WheelView>(R.id.riqi_wheel).onWheelChangedListener = object : WheelView.OnWheelChangedListener {
                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                    }

                    override fun onWheelScrollStateChanged(state: Int) {

                    }

                    // Picking a day at an index up to tianshuIntTag keeps tianshuTag true. Picking
                    // a later (wrapped) day sets it false. When tianshuIntTag stays −1, which
                    // happens when not near month end, every day is of this month.
                    override fun onWheelSelected(position: Int) {
                        selectDateDate = wheelAdapter_day[position]
                        tianshuTag = tianshuIntTag == -1 || position <= tianshuIntTag
                        Log.i("shijian", "$tianshuTag==$tianshuIntTag==$position==")
                        // For a later day the full ranges apply: hours 0 to 23 and minutes 0 to
                        // 59, both reset to the first item.
                        if (position != 0) {//不是当前天
                            //小时
                            wheelAdapter_xiaoshi = listOf<Int>()//小时
                            for (i in 0..23) {
                                wheelAdapter_xiaoshi += i

                            }
                            clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).data = wheelAdapter_xiaoshi
                            clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                            selectDateHour = wheelAdapter_xiaoshi[0]

                            //分钟
                            wheelAdapter_fenzhong = listOf<Int>()//分钟
                            for (i in 0..59) {
                                wheelAdapter_fenzhong += i
                            }
                            clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                            clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = wheelAdapter_fenzhong[0]
                        } else {
                            // Going back to today rebuilds the same lists as the initial setup, so
                            // the earliest time offered is again 30 minutes ahead.
                            if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                                //小时
                                wheelAdapter_xiaoshi = listOf<Int>()//小时
                                if (selectedDate!!.get(Calendar.HOUR_OF_DAY) == 23) {
                                    //显示全部
                                    for (i in 0..23) {
                                        wheelAdapter_xiaoshi += i
                                    }
                                } else {
                                    for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY) + 1..23) {
                                        wheelAdapter_xiaoshi += i
                                    }
                                }
                                clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).data = wheelAdapter_xiaoshi
                                clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                                selectDateHour = wheelAdapter_xiaoshi[0]
                            } else {
                                //小时
                                wheelAdapter_xiaoshi = listOf<Int>()//小时
                                for (i in selectedDate!!.get(Calendar.HOUR_OF_DAY)..23) {
                                    wheelAdapter_xiaoshi += i
                                }
                                clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).data = wheelAdapter_xiaoshi
                                clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                                selectDateHour = wheelAdapter_xiaoshi[0]
                            }
                            //分钟
                            if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                                //分钟
                                wheelAdapter_fenzhong = listOf<Int>()//分钟
                                // At minute 30 or later, the minute list starts at minute-30 of
                                // the next hour. For example, at 14:45 the hours start at 15 and
                                // the minutes at 15, giving 15:15.
                                for (i in Math.abs(30 - selectedDate!!.get(Calendar.MINUTE))..59) {
                                    wheelAdapter_fenzhong += i
                                }
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = wheelAdapter_fenzhong[0]
                            } else {
                                //分钟
                                wheelAdapter_fenzhong = listOf<Int>()//分钟
                                // Before minute 30, the same hour is kept and the minutes start 30
                                // later. For example, at 14:10 the earliest time is 14:40.
                                for (i in selectedDate!!.get(Calendar.MINUTE) + 30..59) {
                                    wheelAdapter_fenzhong += i

                                }
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = wheelAdapter_fenzhong[0]
                            }
                        }
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {

                    }
                }
                //小时
                wheelAdapter_xiaoshi = listOf<Int>()//小时
                if (cal.get(Calendar.MINUTE) >= 30) {
                    // At 23:30 or later no time is left today, so all 24 hours are offered and the
                    // day wheel jumps to index 1, tomorrow. That index always exists because the
                    // day list has 4 entries. tianshuTag is false only when today ends the month.
                    if (cal.get(Calendar.HOUR_OF_DAY) == 23) {
                        for (i in 0..23) {
                            wheelAdapter_xiaoshi += i
                        }
                        selectDateDate = wheelAdapter_day[1]
                        clickPopwindowView. findViewById<WheelView>(R.id.riqi_wheel).selectedItemPosition = 1
                        tianshuTag = tianshuIntTag != 0

                    } else {
                        // For example, at 14:40 the hours offered are 15 to 23, because 30 minutes
                        // ahead falls in the next hour.
                        for (i in cal.get(Calendar.HOUR_OF_DAY) + 1..23) {
                            wheelAdapter_xiaoshi += i
                        }

                    }
                } else {
                    // For example, at 14:10 the hours offered are 14 to 23, and the minute wheel
                    // below starts at 40.
                    for (i in cal.get(Calendar.HOUR_OF_DAY)..23) {
                        wheelAdapter_xiaoshi += i
                    }
                }
                clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).data = wheelAdapter_xiaoshi
                clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).selectedItemPosition = 0
                selectDateHour = wheelAdapter_xiaoshi[0]
                clickPopwindowView. findViewById<WheelView>(R.id.xiaoshi_wheel).onWheelChangedListener = object : WheelView.OnWheelChangedListener {
                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                    }

                    override fun onWheelScrollStateChanged(state: Int) {

                    }

                    // Only index 0 is bound by the 30-minute lead. Any later hour opens all 60
                    // minutes. Note that index 0 here is the first hour in the list, whichever day
                    // is selected.
                    override fun onWheelSelected(position: Int) {
                        selectDateHour = wheelAdapter_xiaoshi[position]
                        if (position != 0) {//不是当前时间
                            //分钟
                            wheelAdapter_fenzhong = listOf<Int>()//分钟
                            for (i in 0..59) {
                                wheelAdapter_fenzhong += i
                            }
                            clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                            clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                            selectDateMinunt = wheelAdapter_fenzhong[0]
                        } else {
                            wheelAdapter_fenzhong = listOf<Int>()//分钟
                            if (selectedDate!!.get(Calendar.MINUTE) >= 30) {
                                for (i in Math.abs(30 - selectedDate!!.get(Calendar.MINUTE))..59) {
                                    wheelAdapter_fenzhong += i
                                }
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = wheelAdapter_fenzhong[0]
                            } else {
                                for (i in selectedDate!!.get(Calendar.MINUTE) + 30..59) {
                                    wheelAdapter_fenzhong += i

                                }
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                                selectDateMinunt = wheelAdapter_fenzhong[0]
                            }
                        }
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {

                    }
                }
                //分钟
                wheelAdapter_fenzhong = listOf<Int>()//分钟
                // Same rule as the day and hour handlers. For example, at 23:50 this gives minutes
                // 20 to 59 together with hour 0 of the next day.
                if (cal.get(Calendar.MINUTE) >= 30) {
                    for (i in Math.abs(30 - cal.get(Calendar.MINUTE))..59) {
                        wheelAdapter_fenzhong += i
                    }
                    clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                    clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                    selectDateMinunt = wheelAdapter_fenzhong[0]
                } else {
                    for (i in cal.get(Calendar.MINUTE) + 30..59) {
                        wheelAdapter_fenzhong += i

                    }
                    clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).data = wheelAdapter_fenzhong
                    clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).selectedItemPosition = 0
                    selectDateMinunt = wheelAdapter_fenzhong[0]
                }
                clickPopwindowView. findViewById<WheelView>(R.id.fenzhong_wheel).onWheelChangedListener = object : WheelView.OnWheelChangedListener {
                    override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {

                    }

                    override fun onWheelScrollStateChanged(state: Int) {

                    }

                    override fun onWheelSelected(position: Int) {
                        // Only records the minute. Confirming reads selectDateDate, selectDateHour
                        // and selectDateMinunt together.
                        selectDateMinunt = wheelAdapter_fenzhong[position]
                    }

                    override fun onWheelScroll(scrollOffsetY: Int) {

                    }
                }

                // The picker popup was created MATCH_PARENT in both directions in initMyView and
                // is shown at the bottom of the decor view.
                val window = mActivity.window
                //在底部显示
                clickPopwindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } catch (e: Exception) {
                Log.e("showShortToast", "$e")
                ToastUtils.showShortToast(context!!, "暂不能预约订单，请稍后")
            }

        } else if (v == end_tv) {
            //目的地--确定经纬度
            if (!BaseApplication.isLogIn) {
                openActivity(LogInActivity::class.java, false, null)
            } else {
                // Searching for a destination needs a login, no unfinished order, a chosen time in
                // appointment mode, and a stored fix with a non-empty city. Each failed check
                // shows a toast and stops.
                if (BaseApplication.isOrderTag) {
                    ToastUtils.showShortToast(context!!, "您有未完成订单")
                } else {
                    if ("" == dates && transportWay == "appointment") {
                        ToastUtils.showShortToast(context!!, "请选择预约时间")
                    } else {
                        if (BaseApplication.bdLocation == null) {
                            ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                            return
                        }
                        if (BaseApplication.bdLocation?.city == null || BaseApplication.bdLocation?.city!!.isEmpty()) {
                            ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                            return
                        }
                        //SearchActivity
                        val bundle = Bundle()
                        // Opens SearchActivity with tag 1001 and request code 2. onActivityResult
                        // handles code 2 as the destination result.
                        bundle.putInt("SearchActivityTag", 1001)
                        openActivity(SearchActivity::class.java, false, 2, bundle)
                    }
                }
            }
        } else if (v == start_tv) {
            if (!BaseApplication.isLogIn) {
                openActivity(LogInActivity::class.java, false, null)
            } else {
                if (BaseApplication.isOrderTag) {
                    ToastUtils.showShortToast(context!!, "您有未完成订单")
                } else {
                    if (BaseApplication.bdLocation == null) {
                        ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                        return
                    }
                    if (BaseApplication.bdLocation?.city == null || BaseApplication.bdLocation?.city!!.isEmpty()) {
                        ToastUtils.showShortToast(context!!, "暂未获取城市信息,请稍后重新选择")
                        return
                    }
                    val bundle = Bundle()
                    // Same checks as the destination, except the appointment time. Tag 1000 with
                    // request code 3 returns the chosen start.
                    bundle.putInt("SearchActivityTag", 1000)
                    openActivity(SearchActivity::class.java, false, 3, bundle)
                }
            }
        } else if (v == location_iv) {
            //定位
            mapTailoredviewBitMap.clear()
            // Clearing the map and setting both flags makes the next fix redraw the pin and info
            // window, and write the current place into the start field again.
            isMapFrist = true
            isOnRequestTag = true
        }else if (v == warning) {
            //紧急事件弹窗
            AlertDialog.Builder(context)
                    .setTitle("提示")// 对话框的标题
                    .setMessage("如果在行程中发生意外，请按下此按钮进行报警")// 对话框显示的内容
                    .setNegativeButton("确认") { dialog, _ -> dialog.dismiss() }// 阴性按钮
                    .create().show()
        }
    }

    /**
     * Records each child as it attaches, so childFragment is the child attached most recently.
     */
    override fun onAttachFragment(childFragment: Fragment?) {
        super.onAttachFragment(childFragment)
        this.childFragment = childFragment
    }

    private var isOnRequestTag = true
    /**
     * Request code 2 is the destination search and request code 3 is the start search. A null data
     * intent ends handling for both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (data == null) {
                return

            } else {
                // Only result code 1 builds a trip. Any other result code with data is ignored.
                if (resultCode == 1) {//1是从目的地返回
                    if (childFragment != null) {
                        removeChildFragmentView(childFragment!!)
                    }
                    tailored_ll.visibility = View.VISIBLE
                    tailored_fragment.visibility = View.GONE
                    //获取选择目的地的经纬度
                    endLocation = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
                    // Both coordinates default to 0.0 when the extras are missing. startLocation
                    // may still be null if no fix or start pick has happened yet.
                    val tailoredEnt = TailoredEnt()
                    tailoredEnt.startLatLng = startLocation
                    tailoredEnt.endLatLng = endLocation
                    //公用
                    tailoredEnt.transportWay = transportWay//实时单或预约单
                    tailoredEnt.appointment = dates//预约时间
                    tailoredEnt.startAddress = start_tv.text.toString().trim()//起点
                    tailoredEnt.endAddress = data.getStringExtra("city")//终点

                    // The trip object goes to ConfirmTaxiFragment through packagingData.
                    packagingData(ConfirmTaxiFragment.insctence, tailoredEnt)
                }
            }
        }
        if (requestCode == 3) {
            if (data == null) {
                return
            } else {
                // Setting this first stops later fixes from overwriting the start picked here.
                isOnRequestTag = false
                //获取选择起点的经纬度
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Applied after a one-second timer and delivered on the main thread,
                            // so a fix arriving within that second can still refill the start
                            // field before this runs.
                            start_tv.setText("${data.getStringExtra("city")}")
                            start_tv.setTextColor(UiUtils.getColor(R.color.colr_21))
                            startLocation = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
                        }
            }
        }


    }

    //预约时间
    private var dates = ""
    /**
     * A new LocationClient is created on every resume and stopped in onPause through the same
     * field. The trip type is reset to the immediate option and the time to none each time, so a
     * chosen appointment mode or time is not kept across pauses.
     */
    override fun onResume() {
        super.onResume()
        mLocClient = LocationClient(BaseApplication.context)
        BaiduMapUtils.openLocation(mapTailoredviewBitMap, this, mLocClient, true)

        // Posts sticky event 4 with the host activity's class name. onPause posts event 53 to the
        // same name.
        EventBusUtils.postSticky(4, activity!!.javaClass.simpleName)
        map_tailoredview.onResume()
        // The recycled pin icon is built again on the next fix, because isMapFrist is set to true
        // just below.
        if (addBitmapDescriptorFactory != null) {
            addBitmapDescriptorFactory!!.recycle()
        }
        isMapFrist = true
        talore_radio.check(R.id.rb1)
        clock_tv.visibility = View.GONE
        transportWay = "timely"
        dates = ""
        clock_tv.text = dates
    }

    /**
     * Stops the client created in onResume and pauses the map view to match
     * map_tailoredview.onResume.
     */
    override fun onPause() {
        super.onPause()
        BaiduMapUtils.stopLocation(mapTailoredviewBitMap, mLocClient, this)
        EventBusUtils.post(53, mActivity.javaClass.simpleName)
        map_tailoredview.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private var tailoredFragmentTag: Int? = -1

    /**
     * Sets up the map, location builder, click targets and both popups, then picks the starting
     * layout from the "TailoredFragmentTag" argument. EventBus registration here is undone in
     * onDestroyView.
     */
    override fun initMyView(view: View) {
        mapTailoredviewBitMap = map_tailoredview!!.map
        //隐藏缩放控件
        map_tailoredview.showZoomControls(false)
        locData = MyLocationData.Builder()
        EventBusUtils.register(this)

        location_iv.setOnClickListener(this)
        clock_tv.setOnClickListener(this)
        start_tv.setOnClickListener(this)
        warning.setOnClickListener(this)//紧急事件弹窗
        end_tv.setOnClickListener(this)
        mapTailoredviewBitMap.setOnMarkerClickListener(this)
        // transportWay is either "timely" or "appointment". Only appointment mode shows the time
        // field and needs a time before a destination search.
        talore_radio.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    transportWay = "timely"
                    clock_tv.visibility = View.GONE
                }
                R.id.rb2 -> {
                    transportWay = "appointment"
                    clock_tv.visibility = View.VISIBLE
                }
            }
        }

        // Both popups are inflated once per view. onClick compares views found inside them, so the
        // listeners must be set on those same views.
        clickPopwindowView = View.inflate(context, R.layout.shijian_view, null)
        clickPopwindowView. findViewById<TextView>(R.id.quxiao_tv).setOnClickListener(this)
        clickPopwindowView. findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        clickPopwindow = PopupWindow(clickPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (BaseApplication.bdLocation != null) {
            BaiduMapUtils.setAnimateMapStatus(map_tailoredview, BaseApplication.bdLocation!!.latitude, BaseApplication.bdLocation!!.longitude)
        }
        yudingPopwindowView = View.inflate(context, R.layout.yuding_pop, null)
        yudingPopwindowView.findViewById<ImageView>(R.id.yuding_pop_xq_iv).setOnClickListener(this)
        yudingPopwindowView.findViewById<Button>(R.id.yuding_pop_yuding_btn).setOnClickListener(this)
        yudingPopwindow = PopupWindow(yudingPopwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)



        // Codes 530 to 534 pick the trip form or one of four child fragments. Missing arguments
        // give null, and an absent key gives 0; in both cases no branch runs and the layout stays
        // as it is.
        tailoredFragmentTag = arguments?.getInt("TailoredFragmentTag")
        when (tailoredFragmentTag) {
            530 -> {
                tailored_ll.visibility = View.VISIBLE
                tailored_fragment.visibility = View.GONE
            }
            531 -> {
                tailored_ll.visibility = View.GONE
                tailored_fragment.visibility = View.VISIBLE
                uploadChildFragmentView(R.id.tailored_fragment, TingCheChangFragment.insctence, false)
            }
            532 -> {
                tailored_ll.visibility = View.GONE
                tailored_fragment.visibility = View.VISIBLE
                uploadChildFragmentView(R.id.tailored_fragment, ErrandFragment.insctence, false)//跑腿代购fragment
            }
            533 -> {
                // For 533, the map info window is dismissed before car sharing takes the
                // container.
                BaiduMapUtils.dismisWindow(mapTailoredviewBitMap)
                tailored_ll.visibility = View.GONE
                tailored_fragment.visibility = View.VISIBLE
                uploadChildFragmentView(R.id.tailored_fragment, CarSharingFragment.insctence, false)//租车
            }
            534 -> {
                tailored_ll.visibility = View.GONE
                tailored_fragment.visibility = View.VISIBLE
                uploadChildFragmentView(R.id.tailored_fragment, EVSharingFragment.insctence, false)
            }
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_tailored
    }

    override fun initData() {

    }


    private lateinit var clickPopwindowView: View
    private lateinit var clickPopwindow: PopupWindow

    private var tianshuIntTag = -1
    //标记是否是当前月份：true   不是：false
    private var tianshuTag = true

    private var selectDateDate: Int? = null
    private var selectDateHour: Int? = null
    private var selectDateMinunt: Int? = null
    private var selectedDate: Calendar? = null

    private var transportWay = ""

    /**
     * Only messages with what "TailoredFragmentTag" are handled, on the main thread in posting
     * order. what1 picks the action, and data carries the nearby items for 503 and the order for
     * 700.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun tailoredEvenat(what: MessageEvent<EventBusUEnt<List<FindAroundSearchEnt.dataArrayEnt>>>) {
        if (what.msg?.what == "TailoredFragmentTag") {
            when (what.msg?.what1) {
                503 -> {
                    when (BaseApplication.tabTag) {
                        "出租车" -> {
                            talore_radio.visibility = View.GONE
                            BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_taxi)
                        }
                        "代驾" -> {
                            talore_radio.visibility = View.VISIBLE
                            BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.driving_home)
                        }
                        "专车" -> {
                            talore_radio.visibility = View.VISIBLE
                            BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_special)
                        }
                        "停车场" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.p)
                        "的盟共享" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_share)
                        "的盟电单" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.dianche_xuanzhong)
                        "跑腿代购" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.paotui_c)
                        else -> BitmapDescriptor = null
                    }
                    // The list is kept in latString, and markers are added only when the tab maps
                    // to an icon.
                    latString = what.msg?.data
                    if (BitmapDescriptor != null) {
                        BaiduMapUtils.addMarkers(mapTailoredviewBitMap, latString!!, BitmapDescriptor!!)
                    }
                }
                // Runs the order lookup again, closes the booking popup and shows the parking
                // list. The lookup result may then replace that child.
                502 -> {
                    tailoredfragmentPre.findUnderwayParkOrder(this)
                    yudingPopwindow.dismiss()
                    tailored_ll.visibility = View.GONE
                    tailored_fragment.visibility = View.VISIBLE
                    uploadChildFragmentView(R.id.tailored_fragment, TingCheChangFragment.insctence, false)
                }
                504 -> {
                    tailored_ll.visibility = View.GONE
                    tailored_fragment.visibility = View.VISIBLE
                    uploadChildFragmentView(R.id.tailored_fragment, ErrandFragment.insctence, false)//跑腿代购fragment
                }
                505 -> {
                    tailored_ll.visibility = View.GONE
                    tailored_fragment.visibility = View.VISIBLE
                    BaiduMapUtils.dismisWindow(mapTailoredviewBitMap)
                    uploadChildFragmentView(R.id.tailored_fragment, CarSharingFragment.insctence, false)//租车
                }
                506 -> {
                    tailored_ll.visibility = View.GONE
                    tailored_fragment.visibility = View.VISIBLE
                    uploadChildFragmentView(R.id.tailored_fragment, EVSharingFragment.insctence, false)
                }
                // Closes the booking popup and returns to the trip form with no child fragment.
                501 -> {
                    //预约停车弹窗
                    yudingPopwindow.dismiss()
                    if (childFragment != null) {
                        removeChildFragmentView(childFragment!!)
                    }
                    tailored_ll.visibility = View.VISIBLE
                    tailored_fragment.visibility = View.GONE
                }
                // Takes the order id from the first element of data and shows YuYTingCheOkFragment
                // with it, as code 200 does in findUnderwayParkOrder.
                700 -> {
                    //预约成功 跳转
                    val parkOrderId = what.msg!!.data!![0].id
                    if (childFragment != null) {
                        removeChildFragmentView(childFragment!!)
                    }
                    val instance_yytingche = YuYTingCheOkFragment.insctence
                    val bundle = Bundle()
                    bundle.putLong("parkOrderId", parkOrderId!!)//预约成功  订单id
                    instance_yytingche.arguments = bundle
                    uploadChildFragmentView(R.id.tailored_fragment, instance_yytingche, false)
                }
            }
        }

    }

    /**
     * Last list of nearby items received with event 503.
     */
    private var latString: List<FindAroundSearchEnt.dataArrayEnt>? = null


    /**
     * Unregisters EventBus from initMyView, recycles the pin icon and destroys the map view. Any
     * exception from those steps triggers System.gc and is not rethrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
        try {
            if (addBitmapDescriptorFactory != null) {
                addBitmapDescriptorFactory!!.recycle()
            }
            map_tailoredview.onDestroy()
        } catch (e: Exception) {
            System.gc()
        }

    }

}
