package com.example.administrator.yuexing20

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.yuexing20.fragment.fragment.CheCXqingFragment
import com.example.administrator.yuexing20.fragment.fragment.CheLiangFragment
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import com.example.administrator.yuexing20.fragment.fragment.TingCheChangFragment
import com.example.administrator.yuexing20.fragment.fragment.YuDingFragment
import com.example.administrator.yuexing20.fragment.fragment.YuYTingCheOkFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import java.time.Duration

/** Parking: find a lot, book a space, leave and pay, cancel. */
@RunWith(RobolectricTestRunner::class)
class ParkingTest : ErrandParkingBase() {

    /** A member with a car. */
    private fun driver(phone: String, plate: String) = logIn(phone).also { ask("/saveMemberCar", JSONObject().put("memberInfoId", it).put("carNum", plate)) }

    /**
     * The tests read code 200 as an order underway, with the order under data.parkOrder, and 201
     * as none.
     */
    private fun underway(me: Long) = ask("/findUnderwayParkOrder", JSONObject().put("memberInfoId", me))

    /** From a lot's detail screen to its booking screen, with the member's car. */
    private fun toBooking(tab: Activity, lot: String, plate: String) {
        // Waits until the detail fragment in the already open tab activity shows this lot's name.
        waitFor("the lot") { CheCXqingFragment.insctence.view?.let { text(it, R.id.che_cxqing_f_tccmingche_tv) } == lot }
        // The booking button leads to the member's car list; the plate's row is picked there
        // before going on.
        tap(tab, R.id.yuding_btn)
        waitFor("the member's cars") { CheLiangFragment.insctence.view != null }
        tapRow(tab.findViewById(R.id.cheliang_rlv), plate)
        tap(tab, R.id.cheliang_yuding_btn)
        waitFor("the booking screen") { YuDingFragment.insctence.view != null }
    }

    @Test
    fun aSpaceIsBookedFromALotOnTheMap() {
        val me = driver("13900000201", "京A12345")
        val main = homeOn("停车场")
        val map = TailoredFragment.insctence.view!!.findViewById<TextureMapView>(R.id.map_tailoredview).map
        // These are the lots around a fixed centre. The map may show more, so only these lots are
        // compared.
        val parks = ask("/findParkList", JSONObject().put("longitudeAndLatitude", "39.915,116.404")).getJSONArray("data")
        // a lot's lonAndLat is "lng,lat": its marker stands at lat,lng
        val where = (0 until parks.length()).map { parks.getJSONObject(it).getJSONObject("park") }
                .associate { it.getString("parkName") to it.getString("lonAndLat").split(",").let { (lng, lat) -> "${lat.toDouble()},${lng.toDouble()}" } }
        // Map markers that carry a dataArrayEnt parcel are lots, keyed by name; all other markers
        // are dropped.
        fun lots() = map.markers.mapNotNull { m -> m.extraInfo?.getParcelable<FindAroundSearchEnt.dataArrayEnt>("dataArrayEnt")?.let { it.parkName to m } }.toMap()
        waitFor("the lots on the map") { lots().keys.containsAll(where.keys) }
        // filterKeys ignores any lots the map shows beyond the list.
        assertEquals(where, lots().mapValues { (_, m) -> "${m.position.latitude},${m.position.longitude}" }.filterKeys { it in where })
        // Pinning one lot to a fixed value catches a lat/lng swap that would otherwise affect both
        // sides alike.
        assertEquals("39.916,116.406", where["王府井停车场"])
        waitFor("the lot list under the map") { TingCheChangFragment.insctence.view != null }

        // Clicking the marker opens a popup with the lot's name and a booking button; onTop finds
        // it as the newest window.
        map.clickMarker(lots().getValue("王府井停车场"))
        assertEquals("王府井停车场", text(onTop<View>(R.id.yuding_pop_tv), R.id.yuding_pop_tv))
        tap(R.id.yuding_pop_yuding_btn)
        // The popup starts the tab activity, which is opened here as Android would open it.
        val tab = next(main)
        val lot = ask("/findParkById", JSONObject().put("parkId", 1)).getJSONObject("data")
        waitFor("the lot") { shown(tab, R.id.che_cxqing_f_tccmingche_tv) == "王府井停车场" }
        // Fees show the server's value with "元/小时" appended, so "5" becomes "5元/小时".
        assertEquals(listOf(lot.getString("freeParkSpace"), lot.getString("address"), lot.getString("overtimeFee") + "元/小时", lot.getString("timeoutCancellationFee") + "元/小时"),
                listOf(R.id.che_cxqing_f_kongchewei_tv, R.id.che_cxqing_f_weizhi_tv, R.id.che_cxqing_f_chaoshi_tv, R.id.che_cxqing_f_quxiaochaoshi_tv).map { text(tab, it) })
        toBooking(tab, "王府井停车场", "京A12345")
        waitFor("the first area") { text(tab, R.id.yuding_f_quyu_tv) == "A区" }
        // part=false asks for an exact "5", so rows such as "15" or "25" don't match.
        tapRow(tab.findViewById(R.id.yuding_chewei_rlv), "5", part = false)
        tap(tab, R.id.yuding_f_tijiao_btn)

        // The button's tag turning 0 is taken as the booked screen having loaded its order.
        waitFor("the booked screen") { YuYTingCheOkFragment.insctence.view?.let { it.findViewById<View>(R.id.yu_yuting_btn).tag == 0 } == true }
        val booked = YuYTingCheOkFragment.insctence.view!!
        // Submitting finishes the booking activity.
        assertTrue(tab.isFinishing)
        // The space text joins the area and the number with two spaces.
        assertEquals(listOf("王府井停车场", "A区  5号车位", "京A12345", "取消预约"),
                listOf(R.id.yu_yting_f_mingcheng_tv, R.id.yu_yting_f_chewei_tv, R.id.yu_yting_f_chepaihao_tv, R.id.yu_yuting_btn).map { text(booked, it) })
        assertEquals(listOf("王府井停车场", "A区", "5号车位", "京A12345"), underway(me).getJSONObject("data").getJSONObject("parkOrder").strings("parkName", "areaName", "parkingSpace", "plateNumbers"))
    }

    /** A booking made earlier (the booking screen's request), in the first free space of the area. */
    private fun booked(me: Long, plate: String, area: Long): JSONObject {
        // Takes the area's first listed space and books it straight on the server, bypassing the
        // booking screen.
        val space = ask("/findParkingSpace", JSONObject().put("parkAreaId", area)).getJSONArray("parkingSpace").getJSONObject(0)
        ask("/saveParkOrder", JSONObject().put("invoice", "0").put("memberInfoId", me).put("plateNumbers", plate).put("parkingSpaceId", space.getLong("id")))
        return underway(me).getJSONObject("data").getJSONObject("parkOrder")
    }

    private fun fee(order: JSONObject) = ask("/findParkCostDetailedByOrder", JSONObject().put("parkOrderId", order.getLong("id")))

    @Test
    fun leavingTheLotOpensItsFeeWhichIsPaidWithPoints() {
        val me = driver("13900000202", "京B22222")
        val order = booked(me, "京B22222", 21)
        val main = homeOn("停车场")
        // With the car parked, the booked screen shows its parked row and starts the payment
        // screen on its own.
        waitFor("the car parked") { YuYTingCheOkFragment.insctence.view?.let { it.findViewById<View>(R.id.yu_yting_f_ll).visibility == View.VISIBLE } == true }
        val pay = next(main)
        waitFor("the fee") { shown(pay, R.id.zhifu_fragment_heji_tv)?.isNotEmpty() == true }
        val due = fee(order).getJSONObject("data")
        // The total is the favourable price, and the space text prefixes the server's space with
        // the area "负一层".
        assertEquals(listOf(due.getString("favourablePrice"), "东单地下停车场", "停车位:负一层  ${due.getString("parkingSpace")}"),
                listOf(R.id.zhifu_fragment_heji_tv, R.id.tingche_weizhi_tv, R.id.tingche_tingchewei_tv).map { text(pay, it) })
        tap(pay, R.id.zhifu_fragment_jifen_s)
        // The confirm button sits in the window on top, so it is looked up with onTop.
        tap(R.id.queren_tv)
        waitFor("the payment") { toast()?.startsWith("支付成功") == true }
        // After paying, the fee query reports the order as paid and no order is underway (201).
        assertEquals(listOf("订单已支付", "201"), listOf(fee(order).getString("msg"), underway(me).getString("code")))
    }

    /** Runs the main looper one task at a time, so that nothing after the moment the condition holds has run. */
    private fun stepUntil(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // This is the delay of the next scheduled task; the branch below treats 0 as nothing
            // scheduled.
            val next = looper.nextScheduledTaskTime.toMillis()
            // A queued task runs on its own. If none is queued, the clock jumps to the next
            // delayed task, by at least 1 ms, so a task 30 ms away is reached in one step. With
            // nothing scheduled, background threads get 5 ms.
            if (!looper.isIdle) looper.runOneTask()
            else if (next > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(maxOf(1, next - SystemClock.uptimeMillis())))
            else Thread.sleep(5)
        }
    }

    @Test
    fun aBookingIsCancelledAndATapBeforeItsFirstReplyDoesNothing() {
        val me = driver("13900000203", "京C33333")
        val order = booked(me, "京C33333", 12)
        val main = homeOn("停车场")
        // Stepping stops the moment the screen resumes, before its first reply has been handled.
        stepUntil("the booked screen") { YuYTingCheOkFragment.insctence.isResumed }
        val screen = YuYTingCheOkFragment.insctence.view!!
        // This tap comes before that reply, so it must leave the order untouched.
        tap(screen, R.id.yu_yuting_btn)
        assertEquals("unconfirmed", underway(me).getJSONObject("data").getJSONObject("parkOrder").getString("orderStatus"))
        // Once the reply has been handled the tag turns 0, and the next tap cancels.
        waitFor("the booking held") { screen.findViewById<View>(R.id.yu_yuting_btn).tag == 0 }
        tap(screen, R.id.yu_yuting_btn)
        // Cancelling returns the home screen to its first tab.
        waitFor("back to the first tab") { main.findViewById<TabLayout>(R.id.tab).selectedTabPosition == 0 }
        // No order is underway any more, and the fee query says the car never left.
        assertEquals(listOf("201", "车辆尚未出场"), listOf(underway(me).getString("code"), fee(order).getString("msg")))
        // The area's space list must hold the order's number: "3号车位" becomes "\"ordinal\":3,", and
        // the trailing comma stops 3 from matching 30.
        assertTrue(ask("/findParkingSpace", JSONObject().put("parkAreaId", 12)).toString().contains("\"ordinal\":${order.getString("parkingSpace").removeSuffix("号车位")},"))
    }

    @Test
    fun fromTheLotListAFullAreaOffersNoSpaceToBook() {
        val me = driver("13900000204", "京D44444")
        val main = homeOn("停车场")
        waitFor("the lot list") { TingCheChangFragment.insctence.view != null }
        // This opens the full lot list, which is found in the window on top.
        tap(TingCheChangFragment.insctence.view!!, R.id.tingche_f_chakan_tv)
        tapRow(onTop(R.id.tingche_f_rlv), "南池子停车场")
        val tab = next(main)
        toBooking(tab, "南池子停车场", "京D44444")
        val areas = tab.findViewById<RecyclerView>(R.id.yuding_quyu_rlv)
        val spaces = tab.findViewById<RecyclerView>(R.id.yuding_chewei_rlv)
        val full = "该区域停车位已满,请选择其他区域"
        // The lot's first area, 地面, is full, and entering the booking screen says so in a toast.
        waitFor("the first area, full") { toast() == full }
        assertEquals("地面", text(tab, R.id.yuding_f_quyu_tv))
        // Picking space 2 in 二层 and then going back to the full 地面 must leave no space to book.
        tapRow(areas, "二层")
        tapRow(spaces, "2", part = false)
        tapRow(areas, "地面")
        waitFor("no space offered") { toast() == full && spaces.childCount == 0 }
        // Submitting with no space is refused and nothing is booked.
        tap(tab, R.id.yuding_f_tijiao_btn)
        assertEquals("请选择车位", toast())
        assertEquals(201, underway(me).getInt("code"))

        // Picking 3 in 二层 and submitting books that space, which shows as code 200.
        tapRow(areas, "二层")
        tapRow(spaces, "3", part = false)
        tap(tab, R.id.yuding_f_tijiao_btn)
        waitFor("the booking") { underway(me).getInt("code") == 200 }
        assertEquals(listOf("南池子停车场", "二层", "3号车位"), underway(me).getJSONObject("data").getJSONObject("parkOrder").strings("parkName", "areaName", "parkingSpace"))
    }
}
