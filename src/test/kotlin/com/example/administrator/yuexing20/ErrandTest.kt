/*
 * Drives the errand flows through the app's screens against the in-process backend: a purchase
 * (代购), a delivery (跑腿) and the errand order list. Each test logs in its own phone number and
 * seeds frequent addresses or orders straight on the server with ask. It then taps through the
 * screens, reading each form from its fragment's shared insctence, which AppTest renews before
 * every test. Last, it checks what the server stored through /findErrandOrderList, newest order
 * first.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.fragment.fragment.DaiGouXQFragment
import com.example.administrator.yuexing20.fragment.fragment.ErrandFragment
import com.example.administrator.yuexing20.fragment.fragment.PaoTuiXQFragment
import com.example.administrator.yuexing20.fragment.fragment.ShouOrFaDZFragment
import com.zyyoona7.wheel.WheelView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import java.text.SimpleDateFormat
import java.util.Calendar

/** Errands: a purchase, a delivery, the errand order list. */
@RunWith(RobolectricTestRunner::class)
class ErrandTest : ErrandParkingBase() {
    /**
     * Taps the opener, then the row with the text in the list on top; the list exists only after
     * the tap, hence also.
     */
    private fun pickRow(opener: View, id: Int, list: Int, text: String) = tap(opener, id).also { tapRow(onTop(list), text) }

    /**
     * Opens the tip picker from its label, presses one radio button with a raw ACTION_DOWN touch
     * and waits until the label shows the amount, e.g. R.id.rd9 gives "5元".
     */
    private fun pickTip(screen: View, label: Int, button: Int, shown: String) {
        tap(screen, label)
        onTop<View>(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        waitFor("the tip $shown") { text(screen, label) == shown }
    }

    /**
     * Saves a frequent address on the server; who is "name:phone", split at the first colon, so
     * "张三:13800000001" gives userName 张三 and phone 13800000001.
     */
    private fun address(me: Long, name: String, point: String, who: String) = ask("/saveFrequentlyAddress", JSONObject().put("memberInfoId", me)
            .put("detailAddress", name).put("point", point).put("userName", who.substringBefore(":")).put("phone", who.substringAfter(":")))

    /** The member's errand orders on the server, newest first. */
    private fun orders(me: Long) = ask("/findErrandOrderList", JSONObject().put("memberInfoId", me)).getJSONArray("data")
            .let { a -> (0 until a.length()).map { a.getJSONObject(it).getJSONObject("memberOrder") } }

    /**
     * Today moved by offset days as yyyy-MM-dd, e.g. day(1) is tomorrow; matched against the start
     * of an order's appointment text.
     */
    private fun day(offset: Int) = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time)
    /**
     * The payment screen counts as ready once its total shows a non-empty text; comparing with
     * true also covers a null from shown.
     */
    private fun costShown(a: Activity) = waitFor("the cost to pay") { shown(a, R.id.heji_tv)?.isNotEmpty() == true }
    /**
     * Chooses the points balance, then confirms in the dialog that choice opens.
     */
    private fun payWithPoints(a: Activity) = tap(a, R.id.yve_s).also { tap(R.id.queren_tv) }

    /**
     * The errand tab's fragment view appears only after the looper runs, so it is awaited; returns
     * the home screen and that view.
     */
    private fun errandTab(): Pair<Activity, View> {
        val main = homeOn("跑腿代购")
        waitFor("the errand screen") { ErrandFragment.insctence.view != null }
        return main to ErrandFragment.insctence.view!!
    }

    /**
     * Types the item and taps the purchase button; returns the screen this starts together with
     * the purchase form's view.
     */
    private fun purchaseScreen(item: String): Pair<Activity, View> {
        val (main, errand) = errandTab()
        type(errand, R.id.errand_f_shangpin_et, item)
        tap(errand, R.id.errand_f_daigou_btn)
        return next(main) to DaiGouXQFragment.insctence.view!!
    }

    /** The delivery screen started from a frequent address of the errand screen. */
    private fun deliveryFrom(address: String): Pair<Activity, View> {
        // Taps the frequent address row, which starts the delivery form with that address as
        // sender.
        val (main, errand) = errandTab()
        tapRow(errand.findViewById(R.id.errand_f_dizhi_rlv), address)
        return next(main) to PaoTuiXQFragment.insctence.view!!
    }

    /**
     * Chooses type and value in the two lists the item pop-up shows in turn; the caller sets the
     * weight and confirms.
     */
    private fun pickItem(send: View, type: String, value: String) {
        tap(send, R.id.paotui_xq_wupinxx_tv)
        tapRow(onTop(R.id.paotui_wupinlx_window_rlv), type)
        tapRow(onTop(R.id.paotui_wupinjz_window_rlv), value)
    }

    /**
     * A purchase between two frequent addresses, for tomorrow, with a 5元 tip and 30 as reference
     * price; the unpaid order is checked, paid with points and followed to the evaluation screen.
     */
    @Test
    fun aPurchaseIsOrderedPaidWithPointsAndThenAwaited() {
        val me = logIn("13900000101")
        address(me, "王府井百货", "39.915,116.41", "张三:13800000001")
        address(me, "东单公寓", "39.908,116.417", "李四:13800000002")
        val (tab, buy) = purchaseScreen("两杯咖啡")
        assertEquals("两杯咖啡", text(buy, R.id.daigou_f_shangpin_tv))
        tap(buy, R.id.daigou_rb1)
        pickRow(buy, R.id.daigou_f_mai_changyong_tv, R.id.order1_rlv, "王府井百货")
        pickRow(buy, R.id.daigou_f_shou_changyong_tv, R.id.order1_rlv, "东单公寓")
        tap(buy, R.id.daigou_f_goumaishijian_tv)
        // The second entry of the date wheel, which the assertion below expects to be tomorrow at
        // 00:00.
        onTop<WheelView>(R.id.riqi_wheel).selectByUser(1)
        tap(R.id.queren_tv)
        pickTip(buy, R.id.daigou_xq_wupinxx_tv, R.id.rd9, "5元")
        type(buy, R.id.daigou_cankao_tv, "30")
        tap(buy, R.id.daigou_f_zhifu_bt)

        // Submitting creates the order before the total shows, so the newest order is this one.
        costShown(tab)
        val order = orders(me)[0]
        assertEquals(listOf("两杯咖啡", "王府井百货", "39.915,116.41", "张三", "13800000001", "东单公寓", "李四", "13800000002", "1", "1", "appointment", "unpaid"),
                order.strings("itemInformation", "startAddress", "startPoint", "inUserName", "inUserPhone", "endAddress", "outUserName", "outUserPhone", "isErrands", "isAppoint", "transportWay", "orderStatus"))
        assertTrue(order.getString("appointment"), order.getString("appointment").startsWith(day(1) + " 00:00"))
        // Tip and reference price are kept, and the total to pay equals the server's
        // favourablePrice.
        assertEquals(listOf(5.0, 30.0, order.getDouble("favourablePrice")), listOf(order.getDouble("tip"), order.getDouble("estAmount"), text(tab, R.id.heji_tv).toDouble()))

        payWithPoints(tab)
        val waiting = next(tab)
        leave(tab) // finished on payment
        waitFor("the runner buying") { shown(waiting, R.id.forres_tv) == "代购中" }
        assertEquals("paid", orders(me)[0].getString("paymentStatus"))
        // the runner done before the next look: the waiting screen goes on to the evaluation
        repeat(2) { ask("/getActualPrice", JSONObject().put("orderNum", order["orderNum"])) }
        // The waiting screen then starts another screen carrying the order id as memberOrderId.
        waitFor("the evaluation screen") { shadowOf(waiting).peekNextStartedActivity() != null }
        assertEquals(order.getLong("id"), shadowOf(waiting).nextStartedActivity.getLongExtra("memberOrderId", -1))
    }

    /**
     * A delivery whose sender is typed in: the first confirmation runs with the backend
     * unreachable and must fail cleanly; the second saves the sender as a frequent address.
     */
    @Test
    fun aDeliveryFromANewSenderAddressIsOrderedWithItsItemAndTip() {
        val me = logIn("13900000102")
        address(me, "国贸公寓", "39.908,116.46", "王五:13800000003")
        val (main, errand) = errandTab()
        tap(errand, R.id.errand_f_paotui_btn)
        val tab = next(main)
        val sender = ShouOrFaDZFragment.insctence.view!!
        assertEquals("中国北京市东城区东长安街1号", text(sender, R.id.shoufa_dizhi_et))
        tap(sender, R.id.shoufa_f_tianjia_ll)
        // Confirms against a closed port, expects the failure toast and a closed loading dialog,
        // then points back at the server.
        failsUnreachable { tap(sender, R.id.shouru_queren_btn) }
        type(sender, R.id.shoufa_f_lianxiren_et, "赵六")
        type(sender, R.id.shoufa_f_phone_et, "13800000004")
        tap(sender, R.id.shouru_queren_btn)

        waitFor("the delivery screen") { PaoTuiXQFragment.insctence.view != null }
        val send = PaoTuiXQFragment.insctence.view!!
        assertEquals(listOf("中国北京市东城区东长安街1号", "赵六:13800000004"), listOf(R.id.paotui_xq_fahuo_dizhi_tv, R.id.paotui_xq_fahuo_ren_tv).map { text(send, it) })
        pickRow(send, R.id.daigouxx_lainxiren_tv, R.id.order1_rlv, "国贸公寓")
        pickItem(send, "文件", "100-500元")
        // One step down; the assertions expect maxValue minus 1 after it, the kg computed below.
        tap(R.id.guigejian_tv)
        tap(R.id.wupin_window_queren_tv)
        val kg = ask("/findItemInformation", JSONObject()).getJSONObject("data").getJSONObject("value").getDouble("maxValue") - 1
        // The screen joins type, value and weight with '-', the server stores them joined with
        // '.'.
        assertEquals("文件-100-500元-$kg", text(send, R.id.paotui_xq_wupinxx_tv))
        pickTip(send, R.id.paotui_xiaofei_tv, R.id.rd10, "10元")
        tap(send, R.id.paotui_zhifu_bt)

        costShown(tab)
        val order = orders(me)[0]
        assertEquals(listOf("中国北京市东城区东长安街1号", "39.915,116.404", "赵六", "13800000004", "国贸公寓", "王五", "13800000003", "2", "文件.100-500元.$kg", "1", "2", "timely"),
                order.strings("startAddress", "startPoint", "inUserName", "inUserPhone", "endAddress", "outUserName", "outUserPhone", "isErrands", "itemInformation", "itemtypeId", "goodsValueId", "transportWay"))
        // itemSpecificationId carries the chosen weight.
        assertEquals(listOf(10.0, kg), listOf(order.getDouble("tip"), order.getDouble("itemSpecificationId")))
        // The sender typed in above is now among the member's frequent addresses.
        assertTrue(ask("/findFrequentlyAddress", JSONObject().put("memberInfoId", me)).toString().contains("\"userName\":\"赵六\""))
    }

    /** An errand ordered and, if asked, paid with points, as the payment screen does. */
    private fun errand(me: Long, kind: Int, item: String, pay: Boolean): JSONObject {
        // kind goes to isErrands: the tests use 1 for a purchase and 2 for a delivery; with pay,
        // /updateMemberIntegration and couponId -1 pay with points.
        val o = ask("/addErrandsOrder", JSONObject().put("merberInfoId", "$me").put("serviceTypeId", 5).put("isErrands", "$kind").put("itemInformation", item)
                .put("startPoint", "39.915,116.41").put("startAddress", "王府井百货").put("endPoint", "39.908,116.46").put("endAddress", "国贸公寓")).getJSONObject("data")
        if (pay) ask("/updateMemberIntegration", JSONObject().put("memberInfoId", me).put("orderNum", o.getString("orderNum")).put("couponId", -1))
        return o
    }

    /**
     * The list shows the paid delivery as 待接单 and the unpaid purchase as 待付款; the first row opens
     * the waiting screen, the second the payment screen.
     */
    @Test
    fun theErrandListRecoversAPaidOrderAndSendsAnUnpaidOneToPayment() {
        val me = logIn("13900000103")
        val bought = errand(me, 1, "一束花", false)
        val sent = errand(me, 2, "文件.100元以下.5.0", true)
        val main = launch(MainActivity::class.java)
        // The home screen's service types are awaited before the list screen opens.
        waitFor("the service types") { main.findViewById<TabLayout>(R.id.tab).tabCount > 0 }
        val list = launch(OrderTypeActivity::class.java, Intent().putExtra("orderType", "跑腿代购"))
        val rows = list.findViewById<RecyclerView>(R.id.fragmet_order_type_rlv)
        waitFor("both orders") { rows.childCount == 2 }
        val shown = (0..1).map { texts(rows.getChildAt(it)) }
        assertTrue(shown.toString(), shown[0].containsAll(listOf("待接单", "王府井百货", "国贸公寓")) && shown[1].containsAll(listOf("待付款", "一束花", "国贸公寓")))
        tapRow(rows, "待接单")
        val waiting = next(list)
        assertEquals(sent.getLong("id"), waiting.intent.getLongExtra("memberOrderId", -1))
        waitFor("the runner delivering") { shown(waiting, R.id.forres_tv) == "送件中" }

        tapRow(rows, "待付款")
        costShown(list)
        assertEquals(bought.getDouble("favourablePrice"), text(list, R.id.heji_tv).toDouble(), 0.0)
        payWithPoints(list)
        val after = next(list)
        // After payment the next screen gets the order id and ForResponseActivityTag 2004.
        assertEquals(listOf(bought.getLong("id"), 2004L), listOf(after.intent.getLongExtra("memberOrderId", -1), after.intent.getIntExtra("ForResponseActivityTag", -1).toLong()))
        assertEquals("paid", orders(me).first { it.getLong("id") == bought.getLong("id") }.getString("paymentStatus"))
    }

    /**
     * A first visit sets item and tips; the second visit shows the sender but no tip and no item
     * value, so paying is refused. Then weight bounds and the time wheel are checked.
     */
    @Test
    fun aDeliveryFromAFrequentAddressStartsWithNothingChosenAndKeepsWeightAndTimeInBounds() {
        val me = logIn("13900000106")
        address(me, "国贸公寓", "39.908,116.46", "王五:13800000003")
        address(me, "三里屯公寓", "39.935,116.455", "孙七:13800000005")
        val (first, before) = deliveryFrom("三里屯公寓")
        pickItem(before, "文件", "100元以下")
        tap(R.id.wupin_window_queren_tv)
        listOf(R.id.rd8 to "2元", R.id.rd7 to "不支付", R.id.rd9 to "5元").forEach { (id, shown) -> pickTip(before, R.id.paotui_xiaofei_tv, id, shown) }
        // Leaving and closing all screens lets the second visit open fresh screens over the same
        // fragment instances.
        first.onBackPressed()
        closeScreens()

        val (tab, send) = deliveryFrom("三里屯公寓")
        // The last tip chosen, 5元, is not kept: the label reads 不支付.
        assertEquals(listOf("三里屯公寓", "孙七:13800000005", "不支付"), listOf(R.id.paotui_xq_fahuo_dizhi_tv, R.id.paotui_xq_fahuo_ren_tv, R.id.paotui_xiaofei_tv).map { text(send, it) })
        pickRow(send, R.id.daigouxx_lainxiren_tv, R.id.order1_rlv, "国贸公寓")
        tap(send, R.id.paotui_zhifu_bt)
        assertEquals("您还未选择物品价值", toast())
        // No order is made while the item value is missing.
        assertEquals(0, orders(me).size)

        val bounds = ask("/findItemInformation", JSONObject()).getJSONObject("data").getJSONObject("value")
        val (min, max) = bounds.getDouble("minValue") to bounds.getDouble("maxValue")
        pickItem(send, "数码", "2000元以上")
        fun weight() = text(onTop<View>(R.id.guige_tv), R.id.guige_tv)
        // For this item the weight starts at the maximum.
        assertEquals("${max}公斤以内", weight())
        tap(R.id.guigejia_tv)
        assertEquals(listOf("已到达上限", "${max}公斤以内"), listOf(toast(), weight()))
        // One tap per unit from max to min plus one that must be refused: with min 1 and max 5
        // that is 5 taps.
        repeat((max - min).toInt() + 1) { tap(R.id.guigejian_tv) }
        assertEquals(listOf("已到达下限", "${min}公斤以上"), listOf(toast(), weight()))
        tap(R.id.wupin_window_queren_tv)
        // the time wheel confirmed as it opens: today, this hour and minute
        tap(send, R.id.paotui_qujian_sj_tv)
        tap(R.id.queren_tv)
        // The time as shown is what the server must store as appointment.
        val time = text(send, R.id.paotui_qujian_sj_tv)
        assertTrue(time, time.startsWith(day(0)))
        tap(send, R.id.paotui_zhifu_bt)
        costShown(tab)
        val order = orders(me)[0]
        assertEquals(listOf("三里屯公寓", "39.935,116.455", "孙七", "13800000005", "数码.2000元以上.$min", "4", "4", "appointment", time),
                order.strings("startAddress", "startPoint", "inUserName", "inUserPhone", "itemInformation", "itemtypeId", "goodsValueId", "transportWay", "appointment"))
        assertEquals(listOf(0.0, min), listOf(order.getDouble("tip"), order.getDouble("itemSpecificationId")))
    }

    /**
     * A nearby purchase: the tip is dropped as above, the receiving address comes from the address
     * screen, and a missing reference price is refused.
     */
    @Test
    fun aNearbyPurchaseKeepsItsItemThroughTheAddressScreenAndDropsTheLastTip() {
        val me = logIn("13900000107")
        val (first, before) = purchaseScreen("一份报纸")
        pickTip(before, R.id.daigou_xq_wupinxx_tv, R.id.rd8, "2元")
        first.onBackPressed()
        closeScreens()

        val (tab, buy) = purchaseScreen("一份报纸")
        assertEquals("不支付", text(buy, R.id.daigou_xq_wupinxx_tv))
        tap(buy, R.id.daigou_rb2)
        tap(buy, R.id.daigou_f_shouhuo_ll)
        val picker = next(tab)
        val form = ShouOrFaDZFragment.insctence.view!!
        type(form, R.id.shoufa_f_lianxiren_et, "李四")
        type(form, R.id.shoufa_f_phone_et, "13800000002")
        tap(form, R.id.shouru_queren_btn)
        // The address screen finishes itself; its result code and intent are handed to the
        // purchase screen by receiveResult.
        assertTrue(picker.isFinishing)
        shadowOf(tab).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(listOf("中国北京市东城区东长安街1号", "李四:13800000002"), listOf(R.id.daigou_shouhuo_dizhi_tv, R.id.daigou_shouhuo_lianxiren_tv).map { text(buy, it) })
        tap(buy, R.id.daigou_f_zhifu_bt)
        // Without a reference price, submitting only shows this toast.
        assertEquals("请输入参考总价格", toast())
        type(buy, R.id.daigou_cankao_tv, "8")
        tap(buy, R.id.daigou_f_zhifu_bt)
        costShown(tab)
        val order = orders(me)[0]
        assertEquals(listOf("一份报纸", "0", "39.915,116.404", "东方广场", "中国北京市东城区东长安街1号", "李四", "timely"),
                order.strings("itemInformation", "isAppoint", "startPoint", "startAddress", "endAddress", "outUserName", "transportWay"))
        // The dropped tip reaches the server as 0.
        assertEquals(0.0, order.getDouble("tip"), 0.0)
    }
}
