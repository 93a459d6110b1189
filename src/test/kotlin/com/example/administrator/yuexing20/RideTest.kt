/*
 * Drives whole ride flows through the UI of the ride-hailing tabs: ordering a 专车 from home through
 * to a points payment and an evaluation, cancelling a waiting taxi, resuming an unfinished ride at
 * launch, booking a 代驾 appointment, a refused order, and a waiting screen ended from the server
 * side. Each test uses its own phone number, and most tests check the server's order record via
 * orders(member, serviceType) after the UI steps. Screen texts are awaited with waitFor, because
 * replies arrive asynchronously. Server-bound clicks are first run inside failsUnreachable and
 * then repeated for real.
 */
package com.example.administrator.yuexing20

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
import com.example.administrator.yuexing20.activity.activity.EvaluateActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.ConFirmTFChildFragment
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import com.example.administrator.yuexing20.fragment.fragment.YingDaFragment
import com.zyyoona7.wheel.WheelView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RideTest : RideBase() {

    @Test
    fun aSpecialCarOrderedFromHomeIsDrivenPaidWithPointsAndEvaluated() {
        val member = logIn("13900000101")
        val main = home("专车")
        // destination fills the start and end on the home screen and returns the child fragment
        // whose view carries the order summary.
        val child = destination(main, "东长安街", "天安门广场").view!!
        assertEquals("$start → 北京市天安门广场", child.tv(R.id.zhuanche_dizhi_tv))
        // Switching to the business class changes the estimate. The next query therefore asks for
        // business to get the figure the label should show.
        child.findViewById<View>(R.id.zhuanche_shangwu_rb).performClick()
        val est = ask("/getEstimatedPrice", JSONObject().put("serviceTypeId", 1).put("startPoint", startPoint)
                .put("endPoint", "39.909,116.404").put("motorcycleType", "business")).getJSONObject("data").getDouble("estAmount")
        // The label becomes 预估价 followed by the Double and 元. For example, an estAmount of 35.5
        // shows as "预估价 35.5元".
        waitFor("the business-class estimate") { child.tv(R.id.zhuanche_yugu_tv) == "预估价 ${est}元" }
        child.findViewById<View>(R.id.zhuanche_guize_tv).performClick()
        val rule = ask("/findPriceRule", JSONObject().put("serviceTypeId", 1).put("motorcycleType", "business")).getJSONObject("data").getJSONObject("priceRule")
        // The popup may appear after the click, hence popup()?. It passes once it lists both the
        // 起步价 label and the rule's price.
        waitFor("the fare rule") { popup()?.let { texts(it).containsAll(listOf("起步价", "${rule["price"]}元")) } == true }
        // call presses the order button on the child fragment and returns the waiting screen it
        // leads to.
        val waiting = call(main, ConFirmTFChildFragment.insctence, R.id.zhuanche_hujiao_but)

        waitFor("the driver coming") { waiting.tv(R.id.forres_tv) == "等待接驾" }
        // The driver line is read before the server lookup. It must equal the driver's name joined
        // to the plate with a dot.
        val shown = YingDaFragment.insctence.view!!.tv(R.id.yingda_f_name_tv)
        val row = orders(member, 1).single()
        val o = row.getJSONObject("memberOrder")
        // Every field of the stored order must match what was chosen on screen, including the
        // class and the estimate shown before ordering.
        assertEquals(listOf("business", "timely", start, "北京市天安门广场", startPoint, "39.909,116.404", est),
                listOf(o["motorcycleType"], o["transportWay"], o["startAddress"], o["endAddress"], o["startPoint"], o["endPoint"], o.getDouble("estAmount")))
        assertEquals("${row.getJSONObject("driverInfo")["driverName"]}.${row.getJSONObject("carInfo")["vehicleNo"]}", shown)

        val panel = paymentPanel()
        val cost = ask("/findCostDetails", JSONObject().put("orderNum", o["orderNum"])).getJSONObject("data")
        // The waiting screen's title changes to 支付车费 once payment is due. The total and the points
        // line must match /findCostDetails.
        assertEquals(listOf("支付车费", "${cost.getDouble("favourablePrice")}", "${cost["needIntegrate"]}个积分"),
                listOf(waiting.tv(R.id.forres_tv), panel.tv(R.id.heji_tv), panel.tv(R.id.jifen_dikou_tv)))
        panel.findViewById<View>(R.id.yve_s).performClick()
        // The dialog is matched on part of its text only, since the full text starts with the
        // points count.
        dialog("个积分支付费用")!!.findViewById<View>(R.id.queren_tv).performClick()

        val evaluate = next(waiting, EvaluateActivity::class.java)
        waitFor("the evaluation texts") { texts(evaluate).contains("车内整洁") }
        // Chooses the evaluation row whose texts contain 车内整洁.
        find(evaluate.window.decorView) { it.id == R.id.pingjia_rl && texts(it).contains("车内整洁") }!!.performClick()
        val bar = evaluate.findViewById<View>(R.id.myBar)
        // Lifts a touch at 70% of the bar's width and at mid-height. The stored order is later
        // expected to carry 4.0 stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width * 0.7f, bar.height / 2f, 0))
        evaluate.findViewById<TextView>(R.id.pingjia_a_neirong_tv).text = "司机很准时"
        failsUnreachable { evaluate.findViewById<View>(R.id.evaluate_ok_btn).performClick() }
        evaluate.findViewById<View>(R.id.evaluate_ok_btn).performClick()
        // Sending the evaluation leads back to MainActivity.
        started(evaluate, MainActivity::class.java)
        val done = orders(member, 1).single().getJSONObject("memberOrder")
        // The order ends completed and paid, with the stars, the typed text and a content id of 2
        // as they were stored.
        assertEquals(listOf("completed", "paid", 4.0, "司机很准时", 2L), listOf(done["orderStatus"], done["paymentStatus"],
                done.getDouble("evaluateStar"), done["customEvaluation"], done.getLong("evaluationContentId")))
        // Expects the balance to be 2000 less the points the payment needed. For example,
        // needIntegrate 300 leaves "1700", compared as a string.
        assertEquals("${2000 - cost.getInt("needIntegrate")}", ask("/findMemberIntegration", JSONObject().put("memberInfoId", member)).getJSONObject("data")["integral"])
    }

    @Test
    fun aWaitingTaxiOrderIsCancelledWithTheChosenReason() {
        val member = logIn("13900000102")
        val main = home("出租车")
        val child = destination(main, "王府井", "王府井百货大楼")
        // Only the prefix is checked, since the amount depends on the estimate.
        waitFor("the estimate") { child.view!!.tv(R.id.taxi_yugu_tv).startsWith("预估价") }
        // Ticking carpool makes the stored order's carpoolingState carpool, as asserted once the
        // waiting screen shows.
        child.view!!.findViewById<View>(R.id.taxi_pinche_cb).performClick()
        val waiting = call(main, child, R.id.taxi_hujiao_but)
        // Tag 0 on the cancellation view marks the waiting state. The cancel click is only made
        // after it.
        waitFor("the waiting screen") { waiting.tagOf(R.id.forres_cancellation_tv) == 0 }
        assertEquals("carpool", orders(member, 3).single().getJSONObject("memberOrder")["carpoolingState"])

        waiting.findViewById<View>(R.id.forres_cancellation_tv).performClick()
        val cancel = next(waiting, CancellationActivity::class.java)
        val list = cancel.findViewById<ListView>(R.id.activity_cancella_lv)
        waitFor("the cancel reasons") { list.adapter != null }
        val reasons = ask("/findCancelReasonList", JSONObject().put("serviceTypeId", 3).put("userType", "passenger")).getJSONArray("data")
        // Each row view is built straight from the adapter, with no recycled view. This reads the
        // reason text of every row, including rows that a layout would not have created.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        // The rows must list the server's passenger reasons for service type 3 in the same order.
        assertEquals((0 until reasons.length()).map { reasons.getJSONObject(it)["causeType"] }, rows.map { it.tv(R.id.cancell_radio4) })
        // Picking index 1 means the stored cancelReason must be the second server reason.
        list.performItemClick(rows[1], 1, 0)
        failsUnreachable { cancel.findViewById<View>(R.id.cancell_ok_btn).performClick() }
        cancel.findViewById<View>(R.id.cancell_ok_btn).performClick()
        started(cancel, MainActivity::class.java)
        val o = orders(member, 3).single().getJSONObject("memberOrder")
        assertEquals(listOf("cancelled", reasons.getJSONObject(1)["causeType"]), listOf(o["orderStatus"], o["cancelReason"]))
    }

    @Test
    fun anUnfinishedRideFoundAtStartLeadsBackToItsWaitingScreen() {
        val member = logIn("13900000103")
        val order = ride(member, 1)
        val main = launch(MainActivity::class.java)
        // The ride created before launch is unfinished, so the start screen offers it in this
        // dialog.
        waitFor("the unfinished ride dialog") { dialog("未完成的行程") != null }
        dialog("未完成的行程")!!.confirm()
        // Confirming the dialog starts the waiting screen for that order.
        val waiting = next(main, ForResponseActivity::class.java)
        waitFor("the driver coming") { waiting.tv(R.id.forres_tv) == "等待接驾" }
        val row = orders(member, 1).single()
        assertEquals(listOf(order["id"], "confirmed"), listOf(row.getJSONObject("memberOrder")["id"], row.getJSONObject("memberOrder")["orderStatus"]))
        // startsWith is used because the driver line continues after the name.
        assertTrue(YingDaFragment.insctence.view!!.tv(R.id.yingda_f_name_tv).startsWith(row.getJSONObject("driverInfo").getString("driverName")))
    }

    @Test
    fun anAppointmentForADriverIsBookedAtThePickedTimeAndTheOrderScreenCloses() {
        val member = logIn("13900000104")
        val main = home("代驾")
        // rb2 is chosen before the clock is opened.
        form().findViewById<View>(R.id.rb2).performClick()
        form().findViewById<View>(R.id.clock_tv).performClick()
        val picker = popup()!!
        // Reads the value a wheel currently shows, as an Int.
        fun wheel(id: Int) = picker.findViewById<WheelView>(id).selectedItemData as Int
        // the time as the wheels show it: a day below today's is one of the next month
        val at = Calendar.getInstance().apply {
            // If the picked day is lower than today, the day is taken to be in the next month. For
            // example, picking the 5th on the 20th means the 5th of the next month.
            if (wheel(R.id.riqi_wheel) < get(Calendar.DAY_OF_MONTH)) { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
            set(Calendar.DAY_OF_MONTH, wheel(R.id.riqi_wheel)); set(Calendar.HOUR_OF_DAY, wheel(R.id.xiaoshi_wheel)); set(Calendar.MINUTE, wheel(R.id.fenzhong_wheel))
        }
        picker.findViewById<View>(R.id.queren_tv).performClick()
        val clock = form().tv(R.id.clock_tv)
        // Only the prefix down to the minute is checked. The clock text is given as the failure
        // message.
        assertTrue(clock, clock.startsWith(SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.time)))

        val child = destination(main, "天坛", "天坛公园")
        // The summary on the child fragment ends with the appointment time as the form shows it.
        assertTrue(child.view!!.tv(R.id.daijia_dizhi_tv).endsWith("预约时间：$clock"))
        val booking = call(main, child, R.id.daijia_hujiao_but)
        // The booking screen closes by itself rather than waiting for a driver.
        waitFor("the booking to close") { booking.isFinishing }
        assertEquals("预约订单创建成功", toast())
        assertFalse(YingDaFragment.insctence.isAdded)
        // The appointment is looked up with status 1. It is stored with the exact clock text and
        // as unreceive.
        val o = orders(member, 4, status = 1).single().getJSONObject("memberOrder")
        assertEquals(listOf("appointment", clock, "unreceive"), listOf(o["transportWay"], o["appointment"], o["orderStatus"]))

        // Back to the form, a second booking starts with no time chosen.
        main.findViewById<View>(R.id.main_image_finsh).performClick()
        waitFor("the form again") { TailoredFragment.insctence.isResumed }
        form().findViewById<View>(R.id.rb2).performClick()
        // After the first booking the time field is empty again, so a new time must be picked.
        assertEquals("", form().tv(R.id.clock_tv))
        form().findViewById<View>(R.id.end_tv).performClick()
        // Going on without a time is refused with this toast.
        assertEquals("请选择预约时间", toast())
    }

    @Test
    fun anOrderTheServerRefusesClosesTheOrderScreenWithItsReason() {
        val member = logIn("13900000105")
        // An open taxi order already exists, so the server must refuse the second order described
        // next.
        ride(member, 3)
        // The keys and values are those the waiting screen sends to create an order, including
        // merberInfoId spelt this way.
        val json = JSONObject().put("merberInfoId", "$member").put("serviceTypeId", "3").put("areaId", "出租车").put("startPoint", startPoint)
                .put("endPoint", "39.920,116.417").put("startAddress", start).put("endAddress", "北京市王府井百货大楼").put("motorcycleType", "comfort")
                .put("transportWay", "timely").put("memberNum", 1).put("carpoolingState", "noCarpool").put("estAmount", 0.0).put("callContactState", 2)
        // The waiting screen is launched straight with this order JSON and tag 2002, bypassing the
        // home form.
        val screen = launch(ForResponseActivity::class.java, Intent(BaseApplication.context, ForResponseActivity::class.java)
                .putExtra("ForResponseActivityTag", 2002).putExtra("saveMemberOrdeJson", json.toString()))
        waitFor("the refusal") { screen.isFinishing }
        assertEquals("您有未完成的行程", toast())
        assertFalse(YingDaFragment.insctence.isAdded)
        // The refused order adds nothing, so the member still has one taxi order.
        assertEquals(1, orders(member, 3).size)
    }

    @Test
    fun theWaitingScreenEndsWithTheServersWordWhenTheOrderIsCancelledElsewhereOrByTheDriver() {
        val member = logIn("13900000106")
        onTab("专车", 1)
        // the second ride starts at 北京西站, farther from every 专车 driver than the server's radius
        for ((order, word) in listOf({ ride(member, 1) } to "订单已取消", { ride(member, 1, from = "39.901,116.328") } to "司机已取消订单")) {
            // The shared insctence is replaced before each round, so the second waiting screen
            // works with a fragment not used by the first.
            YingDaFragment.insctence = YingDaFragment()
            val o = order()
            val waiting = resume(o)
            waitFor("the waiting screen") { waiting.tagOf(R.id.forres_cancellation_tv) == 0 }
            // Only the first round is cancelled from the server side. The second round receives
            // its word without any call from the test.
            if (word == "订单已取消") ask("/saveCancelOrderInfo", JSONObject().put("memberOrderId", o["id"]).put("cancelReasonId", 1))
            waitFor("the end: $word") { dialog(word) != null }
            dialog(word)!!.confirm()
            // Masks the started intent's flags, so the check holds whatever other flags are set.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started(waiting, MainActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The order is found by its id among all of the member's type-1 orders, since the
            // second round adds a second order.
            assertEquals("cancelled", orders(member, 1).first { it.getJSONObject("memberOrder")["id"] == o["id"] }.getJSONObject("memberOrder")["orderStatus"])
        }
    }
}
