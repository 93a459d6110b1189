/*
 * Robolectric tests that drive the order lists, the trip-end screen and the invoice screens
 * against a test server reached through ask. Each test first builds its data on the server:
 * finishedRide books a ride, waits until it has an actual price, pays it with points and reads it
 * back from the history list. The test then opens a screen with launch and moves on through
 * follow, which takes the intent the app just started. It checks both what the views show and what
 * the server now holds. Lists that need the service types are only opened after servicesLoaded.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.EndOfAccomplisActivity
import com.example.administrator.yuexing20.activity.activity.InvoiceActivity
import com.example.administrator.yuexing20.activity.activity.InvoiceTypeActivity
import com.example.administrator.yuexing20.activity.activity.KaiPiaoxqActivity
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.math.RoundingMode

/** Order lists by service, the trip-end screen, and invoices over finished trips. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest : AppTest() {

    /**
     * Asserts that the next intent started from `from` targets cls, then launches cls with that
     * same intent, so the new screen gets the extras the app put there. Robolectric's
     * nextStartedActivity takes the intent off the queue, so each started screen can be followed
     * only once.
     */
    private fun <A : Activity> follow(from: Activity, cls: Class<A>): A =
            launch(cls, shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) })

    /**
     * Builds the request body from the pairs through a map, so a repeated key keeps only its last
     * value.
     */
    private fun q(path: String, vararg kv: Pair<String, Any>) = ask(path, JSONObject(kv.toMap()))
    /**
     * Null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Nullable because a list view can be absent: with no service types loaded, the order screen
     * has no list at all.
     */
    private fun Activity.rv(id: Int): RecyclerView? = findViewById(id)
    /**
     * Row indices count the RecyclerView's current child views, not adapter positions, so only
     * rows already laid out can be tapped.
     */
    private fun RecyclerView.tap(row: Int, id: Int) = getChildAt(row).findViewById<View>(id).performClick()
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    /**
     * Books a trip with fixed start and end addresses, service type 1 and a fixed appointment
     * time, and returns the reply's data. Rides pass "timely" and bookings pass "appointment". A
     * different end point gives a different fare.
     */
    private fun order(member: Long, way: String, end: String = "39.99,116.48") = q("/saveMemberOrde", "merberInfoId" to member,
            "serviceTypeId" to 1, "startPoint" to "39.915,116.404", "endPoint" to end, "startAddress" to "天安门", "endAddress" to "望京SOHO",
            "transportWay" to way, "appointment" to "2030-01-01 09:00:00").getJSONObject("data")

    /** A 专车 ride taken to its end by the trip poll and paid with points; its memberOrder as the lists give it. */
    private fun finishedRide(member: Long, end: String = "39.99,116.48"): JSONObject {
        // Books with "timely" so the server's trip poll can carry the ride through to its end.
        val num = order(member, "timely", end).getString("orderNum")
        // getActualPrice answering 200 is the sign that the ride has ended; the wait is allowed up
        // to 5000.
        waitFor("the ride to end", 5000) { q("/getActualPrice", "orderNum" to num).getInt("code") == 200 }
        // Pays with points; the fifth test expects a trip list with only points-paid rides to
        // toast that points payments cannot be invoiced.
        assertEquals(200, q("/updateMemberIntegration", "memberInfoId" to member, "orderNum" to num).getInt("code"))
        // Index 0 is taken as the ride just paid, since the history lists the newest first.
        return historyOf(member).getJSONObject(0).getJSONObject("memberOrder")
    }

    /**
     * History is status 0 of service type 1, the same list the order screen's second tab shows.
     */
    private fun historyOf(member: Long) = q("/findMemberOrderList", "memberInfoId" to member, "serviceTypeId" to 1, "status" to 0).getJSONArray("data")

    private fun invoicesOf(member: Long) = q("/findReceiptInfoList", "memberInfoId" to member).getJSONArray("data")

    /**
     * The service is passed by its display name in the orderType extra.
     */
    private fun orderList(service: String) = launch(OrderTypeActivity::class.java, Intent().putExtra("orderType", service))

    /** 我的钱包 → 开发票 → 专车: the trips that can be invoiced. */
    private fun pickTrips() = launch(InvoiceTypeActivity::class.java, Intent().putExtra("InvoiceTypeActivityTag", 0).putExtra("integral", "0")).also {
        // The service tab is only created after the screen sets up, so clicking before it exists
        // would hit a null view.
        waitFor("the services") { it.findViewById<View>(R.id.order_for_zhuanche_tv) != null }
        it.click(R.id.order_for_zhuanche_tv)
    }

    @Test
    fun ordersOfAServiceListBookingsAndHistoryAndAFinishedRideIsInvoicedFromItsTripEnd() {
        // One pending booking plus one finished ride gives each of the two tabs exactly one row.
        val member = logIn("13800000101")
        val booked = order(member, "appointment")
        val ride = finishedRide(member)
        servicesLoaded()
        val screen = orderList("专车")
        assertEquals("专车订单", screen.text(R.id.order_type_title_tv))
        val list = screen.rv(R.id.fragmet_order_type_rlv)!!
        waitFor("the bookings") { list.childCount == 1 }
        // The booking row shows its status, the time the booking reply gave and the start address.
        assertTrue(rows(list)[0].containsAll(listOf("待接单", booked.getString("orderTime"), "天安门")))

        // The second radio button switches the same list to the finished orders.
        screen.click(R.id.order_type_rb2)
        waitFor("the history") { list.childCount == 1 && rows(list)[0].contains("已完成") }
        // The invoice entry is shown only on the history tab.
        assertTrue(screen.shown(R.id.actvity_order_type_kaifapiao_tv))

        list.tap(0, R.id.otype_zhuangtai_tv)
        val end = follow(screen, EndOfAccomplisActivity::class.java)
        // The trip-end screen keeps the tapped order in a static field, so its id must be the one
        // of the finished ride.
        assertEquals(ride.getLong("id"), EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder!!.id)
        assertTrue(texts(end).contains(ride.getString("favourablePrice")))
        // The name line begins with the driver's name as the history holds it, followed by a dot.
        assertTrue(end.text(R.id.eoa_f_mingcheng_tv).startsWith(historyOf(member).getJSONObject(0).getJSONObject("driverInfo").getString("driverName") + "."))

        end.click(R.id.e_o_a_fragment_kaifapiao_tv) // this one trip is invoiced from here
        // The invoice form is started asynchronously, so the test peeks (without taking the intent
        // off the queue) before following it.
        waitFor("the invoice form") { shadowOf(end).peekNextStartedActivity() != null }
        val form = follow(end, InvoiceActivity::class.java)
        // A paper invoice makes the mail field take a postal address instead of an email.
        form.click(R.id.invoice_zhizhi_rb)
        form.type(R.id.invoice_mail_et, "北京市朝阳区望京SOHO T1")
        form.click(R.id.invoice_ok_btn)
        waitFor("the invoice form to close") { form.isFinishing }
        // The invoice saved is for exactly the fare, with a personal title and a paper type, so
        // the single trip reached the form with its price.
        assertEquals(listOf(ride.getString("favourablePrice"), "personage", "paperInvoice", "北京市朝阳区望京SOHO T1"),
                listOf("amountMoney", "receiptTitle", "receiptType", "mail").map { invoicesOf(member).getJSONObject(0).getString(it) })
    }

    @Test
    fun pickedTripsAreInvoicedThenTheInvoiceShowsInHistoryWithItsDetailsAndTrips() {
        val member = logIn("13800000102")
        // finishedRide is called twice, and the list is reversed so that index i matches row i of
        // the picker.
        val rides = listOf(finishedRide(member), finishedRide(member)).reversed() // newest first, as listed
        servicesLoaded()
        val screen = pickTrips()
        waitFor("the invoiceable trips") { screen.rv(R.id.stroke_order_rlv)?.childCount == 2 }
        // The expected sum is rounded to two places after each add, HALF_UP, from the exact binary
        // value of each double: 25.93 and 28.09 give 54.02, not 54.019999999999996.
        var sum = BigDecimal.ZERO
        for (i in 0..1) {
            screen.rv(R.id.stroke_order_rlv)!!.tap(i, R.id.stroke_order_item_rl)
            sum = sum.add(BigDecimal(rides[i].getDouble("favourablePrice"))).setScale(2, RoundingMode.HALF_UP)
        }
        assertEquals("2个行程共${sum.toDouble()}元", screen.text(R.id.stroke_order_tv))
        screen.click(R.id.stroke_order_fragment_ok_btn)

        val form = follow(screen, InvoiceActivity::class.java)
        // Unlike the picker, the form formats the amount with %.2f, always showing two decimals.
        assertEquals("发票金额：%.2f元（共2个订单）".format(sum.toDouble()), form.text(R.id.invoice_jine_tv))
        // The enterprise radio button is what makes the title and tax number fields apply.
        form.click(R.id.invoice_qiye_rb)
        form.type(R.id.invoice_taitou_et, "北京悦行科技有限公司")
        form.type(R.id.invoice_shuihao_et, "91110000MA01ABCD2X")
        form.type(R.id.invoice_mail_et, "fapiao@yuexing.cn")
        form.click(R.id.invoice_ok_btn)
        waitFor("the invoice form to close") { form.isFinishing }
        val receipt = invoicesOf(member).getJSONObject(0)
        // The server stores the amount exactly as the picker computed it, and the enterprise title
        // and tax number as typed.
        assertEquals(listOf("${sum.toDouble()}", "enterprise", "北京悦行科技有限公司", "91110000MA01ABCD2X"),
                listOf("amountMoney", "receiptTitle", "invoiceTitle", "dutyParagraph").map { receipt.getString(it) })

        // Invoice history is a tab of the same picker screen, so the screen launched earlier is
        // reused.
        screen.click(R.id.actvity_invoice_type_lishifapiao_tv)
        waitFor("the invoice history") { screen.rv(R.id.hti_fragment_rlv)?.childCount == 1 }
        assertTrue(texts(screen.rv(R.id.hti_fragment_rlv)!!).containsAll(listOf(receipt.getString("amountMoney"), "已开票", "专车")))
        // Tapping the row's status text opens the details screen.
        screen.rv(R.id.hti_fragment_rlv)!!.tap(0, R.id.his_invoice_yikaipiao_tv)

        val details = follow(screen, KaiPiaoxqActivity::class.java)
        // The details are loaded from the server; the receipt's messageses value showing means the
        // load is done.
        waitFor("the invoice details") { texts(details).contains(receipt.getString("messageses")) }
        assertTrue(texts(details).containsAll(listOf("企业单位", "91110000MA01ABCD2X", "fapiao@yuexing.cn")))
        // The trip list is loaded only on request, and it must list both invoiced fares, each
        // followed by 元.
        details.click(R.id.kai_piao_chankanxc_tv)
        waitFor("the invoiced trips") { details.rv(R.id.fpxg_d_rlv)?.childCount == 2 }
        assertEquals("发票相关订单", details.text(R.id.kai_px_qing_title_tv))
        assertTrue(texts(details.rv(R.id.fpxg_d_rlv)!!).containsAll(rides.map { it.getString("favourablePrice") + "元" }))
    }

    @Test
    fun eachServiceListsFromItsOwnPathAndSaysWhenThereIsNothing() {
        // An errands order is created first, so its list has exactly one row once the services are
        // loaded.
        val member = logIn("13800000104")
        q("/addErrandsOrder", "memberInfoId" to member, "isErrands" to 1, "endPoint" to "39.92,116.41", "endAddress" to "王府井", "itemInformation" to "两杯咖啡")
        // With the cached service types cleared, the screen cannot resolve the service:
        // serviceType stays -1 and no list view is created.
        BaseApplication.findListJson = null // the service types have not come yet
        val none = orderList("专车")
        assertEquals(-1, OrderTypeActivity.serviceType)
        assertEquals(null, none.rv(R.id.fragmet_order_type_rlv))
        // Screens are closed before the services load, so the next list starts fresh with the
        // types known.
        closeScreens()
        servicesLoaded()

        val errands = orderList("跑腿代购")
        waitFor("the errands") { errands.rv(R.id.fragmet_order_type_rlv)?.childCount == 1 }
        // The errands list has no booking/history radio group.
        assertFalse(errands.shown(R.id.order_type_rg))
        assertTrue(texts(errands.rv(R.id.fragmet_order_type_rlv)!!).containsAll(listOf("待付款", "两杯咖啡", "王府井")))
        closeScreens()
        // Certification, driving licence and a deposit paid with points all come before the shared
        // car is reserved, and the reservation must answer 200.
        q("/updateMemberCertification", "memberInfoId" to member, "realName" to "张三", "idCard" to "110101199001011234")
        q("/updateMemberDrivingLicence", "memberInfoId" to member, "drivingLicence" to "110101199001011234")
        val deposit = q("/findMemberCashPledgePay", "memberInfoId" to member).getJSONObject("data").getJSONObject("shareCarOrder")
        q("/updateMemberIntegration", "memberInfoId" to member, "orderNum" to deposit.getString("orderNum"))
        assertEquals(200, q("/saveShareCarOrder", "memberInfoId" to member, "shareCarId" to 302, "source" to "2").getInt("code"))
        val shared = orderList("的盟共享") // its bookings come from the shared-car host
        waitFor("the reserved car") { shared.rv(R.id.fragmet_order_type_rlv)?.childCount == 1 }
        assertTrue(texts(shared.rv(R.id.fragmet_order_type_rlv)!!).containsAll(listOf("待派单", "王府井北共享停车点")))
        closeScreens()
        // Each empty service says so with its own toast and shows zero rows.
        for ((service, none) in listOf("汽车租赁" to "暂无租赁记录", "代驾" to "暂无订单")) {
            val screen = orderList(service)
            waitFor("$service to say it has none") { toast() == none }
            assertEquals(0, screen.rv(R.id.fragmet_order_type_rlv)!!.childCount)
            closeScreens()
        }
    }

    @Test
    fun pickedTripsSumToTwoDecimalsAndTheFormNeedsAPickedTrip() {
        val member = logIn("13800000105")
        servicesLoaded()
        pickTrips()
        // With no rides yet, the picker gives only a toast and shows no trips.
        waitFor("no invoiceable trips") { toast() == "暂无开票订单,积分支付不支持开票" }
        closeScreens()

        // fares whose plain double sum is not two decimals (25.93 + 28.09 = 54.019999999999996)
        finishedRide(member, "39.975,116.404"); finishedRide(member, "39.98,116.404")
        // Prices are read in the server's order, and the assertions below take that order to be
        // the picker's row order.
        val trips = q("/findAvailableReceiptInfoOrderList", "memberInfoId" to member).getJSONObject("data").getJSONArray("memberOrderList")
        val prices = (0..1).map { trips.getJSONObject(it).getDouble("favourablePrice") }
        val screen = pickTrips()
        waitFor("the trips") { screen.rv(R.id.stroke_order_rlv)?.childCount == 2 }
        val list = screen.rv(R.id.stroke_order_rlv)!!
        fun picked(i: Int) = list.getChildAt(i).findViewById<CheckBox>(R.id.stroke_order_item_rb).isChecked
        list.tap(0, R.id.stroke_order_item_rl); list.tap(1, R.id.stroke_order_item_rl)
        // The plain double sum is rounded HALF_UP to two places, as the picker does:
        // 54.019999999999996 becomes 54.02.
        assertEquals("2个行程共${BigDecimal(prices[0] + prices[1]).setScale(2, RoundingMode.HALF_UP).toDouble()}元", screen.text(R.id.stroke_order_tv))
        assertTrue(picked(0) && picked(1))
        // Tapping a picked row again unpicks it, and one trip shows its fare as a plain double.
        list.tap(1, R.id.stroke_order_item_rl)
        assertEquals("1个行程共${prices[0]}元", screen.text(R.id.stroke_order_tv))
        assertFalse(picked(1))
        list.tap(0, R.id.stroke_order_item_rl)
        // With nothing picked, the text changes form, with a comma and a bare 0.
        assertEquals("0个行程,共0元", screen.text(R.id.stroke_order_tv))
        screen.click(R.id.stroke_order_fragment_ok_btn)
        assertEquals("您还未选择要开发票的订单", toast())
        // Confirming with no trip picked starts no screen.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theInvoiceFormChecksTitleTaxNumberAndAddressAndShowsTheServerRefusal() {
        val member = logIn("13800000106")
        val ride = finishedRide(member)
        val price = ride.getDouble("favourablePrice")
        // Starts the form directly with the extras the picker hands on: the picked orders, their
        // total and the service type.
        val form = launch(InvoiceActivity::class.java, Intent().putParcelableArrayListExtra("memberOrderListEntList",
                arrayListOf(MemberOrderListEnt(id = ride.getLong("id"), favourablePrice = price))).putExtra("favourablePrices", price).putExtra("serviceTypeId", 1))
        // Returns the latest toast, whichever screen raised it.
        fun submit(): String? { form.click(R.id.invoice_ok_btn); return toast() }

        form.click(R.id.invoice_qiye_rb)
        assertTrue(form.shown(R.id.invoice_shuihao_et))
        form.type(R.id.invoice_taitou_et, "北京悦行科技有限公司")
        form.type(R.id.invoice_mail_et, "fapiao@yuexing.cn")
        // An enterprise invoice with a title but no tax number is refused.
        assertEquals("企业发票须填写抬头和纳税人识别号", submit())
        form.type(R.id.invoice_shuihao_et, "91110000MA01ABCD2X")
        form.type(R.id.invoice_mail_et, "fapiao.yuexing.cn")
        // For the enterprise type, the mail field must look like an email address.
        assertEquals("请填写正确的接收邮箱", submit())
        form.click(R.id.invoice_zhizhi_rb)
        form.type(R.id.invoice_mail_et, " ")
        // A paper invoice refuses an address of only spaces.
        assertEquals("请填写邮寄地址", submit())
        // None of the refused submits reached the server.
        assertEquals(0, invoicesOf(member).length())

        // unreachable server: the loading dialog closes, the user is told and the form stays
        form.type(R.id.invoice_mail_et, "北京市朝阳区望京SOHO T1")
        failsUnreachable { submit() }
        // invoiced meanwhile (another screen): the server refuses and the form stays
        q("/saveMemberReceiptInfo", "memberInfoId" to member, "memberOrderIds" to JSONArray().put(ride.getLong("id")), "mail" to "a@b.cn")
        form.type(R.id.invoice_mail_et, "北京市朝阳区望京SOHO T1")
        submit()
        // The server's refusal names the order id, and the form shows it as a toast.
        waitFor("the server's refusal") { toast() == "订单${ride.getLong("id")}不可开票" }
        assertFalse(form.isFinishing)
        // Only the invoice saved directly exists; the refused submit added none.
        assertEquals(1, invoicesOf(member).length())
    }
}
