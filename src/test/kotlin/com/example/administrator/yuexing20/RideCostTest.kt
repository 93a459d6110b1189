/*
 * Tests the fare side of a finished 专车 ride through the screens the member sees: cost details and
 * fare rule, coupon and points payment, the trip-end screen with its invoice link, a complaint
 * with a photo, and the alarm. Each test logs in its own phone number. It builds state through the
 * inherited helpers (ride, driveToEnd, resume), then reads the same figures from the server with
 * ask and compares them with the texts on screen. Every screen text is awaited with waitFor before
 * it is asserted, because the values arrive asynchronously. Actions that call the server are run
 * once inside failsUnreachable before the real click.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.example.administrator.yuexing20.activity.activity.ComplainActivity
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.EndOfAccomplisActivity
import com.example.administrator.yuexing20.activity.activity.EvaluateActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.InvoiceActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.YingDaFragment
import com.example.administrator.yuexing20.fragment.fragment.YouHuiJuanFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class RideCostTest : RideBase() {

    /** A finished 专车 ride of a new member, open on its payment panel. */
    private fun finishedRide(phone: String, to: String = "39.909,116.404"): Triple<Long, JSONObject, ForResponseActivity> {
        val member = logIn(phone)
        onTab("专车", 1)
        val order = ride(member, 1, to = to)
        driveToEnd(order)
        return Triple(member, order, resume(order))
    }

    @Test
    fun theCostDetailsOfAFinishedRideShowTheServersPartsAndItsFareRule() {
        // The destination overrides the default so the ride has a distance to charge for.
        val (_, order, waiting) = finishedRide("13900000201", to = "39.915,116.466")
        paymentPanel().findViewById<View>(R.id.during_details_tv).performClick()
        val details = next(waiting, CostDetailsActivity::class.java)
        // The expected parts come from the same /findCostDetails call the details screen relies
        // on. The screen's texts are compared against this data, not against fixed amounts.
        val cd = ask("/findCostDetails", JSONObject().put("orderNum", order["orderNum"])).getJSONObject("data").getJSONObject("costDetails")
        // The first part's text becomes non-empty only once the details have loaded. Checking the
        // other five before then would compare against empty texts.
        waitFor("the cost parts") { details.tv(R.id.xq_qibu_tv) != "" }
        // Pairs the six server parts with the six text views in the same order, each formatted as
        // the Double plus 元. For example, an initiatePrice of 10.0 must show as "10.0元".
        assertEquals(listOf("initiatePrice", "mileagePrice", "durationPrice", "preferentialPrice", "integralPrice", "tip").map { "${cd.getDouble(it)}元" },
                listOf(R.id.xq_qibu_tv, R.id.xq_licheng_tv, R.id.xq_shichang_tv, R.id.xq_youhuijuan_tv, R.id.xq_jifen_tv, R.id.xq_xiaofei_tv).map { details.tv(it) })

        // The rule click is first exercised inside failsUnreachable. It is then repeated for real,
        // and the popup assertions depend on that second click.
        failsUnreachable { details.findViewById<View>(R.id.jifei_guize).performClick() }
        details.findViewById<View>(R.id.jifei_guize).performClick()
        // The query repeats the finished ride's service type 1, comfort class and timely way.
        // These are the parts of the 及时-专车-舒适型 label asserted below.
        val rule = ask("/findPriceRule", JSONObject().put("serviceTypeId", 1).put("motorcycleType", "comfort").put("transportWay", "timely"))
                .getJSONObject("data").getJSONObject("priceRule")
        // The start price is awaited first, so the type and extra-mileage fields read next come
        // from the same filled popup.
        waitFor("the fare rule") { popup()!!.tv(R.id.jifei_qibujia_tv) == "${rule["price"]}元" }
        assertEquals(listOf("及时-专车-舒适型", "${rule["excessMileagePrice"]}元/公里"), listOf(popup()!!.tv(R.id.jifei_leixing_tv), popup()!!.tv(R.id.jifei_chaolicheng_tv)))
    }

    @Test
    fun aCouponChosenOnThePaymentPanelIsAppliedThroughSaveCostDetailsAndPaidFor() {
        val (member, order, waiting) = finishedRide("13900000202", to = "39.915,116.466")
        val panel = paymentPanel()
        // The panel must report a usable coupon before the coupon row is opened.
        waitFor("the coupons") { panel.tv(R.id.xingcheng_isyouhui_tv) == "有可用优惠券" }
        panel.findViewById<View>(R.id.xingcheng_youhuijuan_rl).performClick()
        waitFor("the coupon list") { YouHuiJuanFragment.insctence.view?.let { texts(it).contains("满20减5") } == true }
        // Picks the list row whose texts include 满20减5. Its tag carries the coupon id as an Int.
        val row = find(YouHuiJuanFragment.insctence.view!!) { it.id == R.id.youhuijuan_item_rl && texts(it).contains("满20减5") }!!
        val coupon = (row.tag as Int).toLong()
        row.performClick()
        // Asks the server for the quote with that coupon. The panel's total must match this
        // quote's favourablePrice, and the points dialog must match its needIntegrate.
        val quote = ask("/saveCostDetails", JSONObject().put("memberInfoId", member).put("orderNum", order["orderNum"]).put("couponId", coupon)).getJSONObject("data")
        // The panel is looked up again instead of reusing panel, because the total is read after
        // the coupon row has been clicked.
        waitFor("the fare after the coupon") { paymentPanel().tv(R.id.heji_tv) == "${quote.getDouble("favourablePrice")}" }

        paymentPanel().findViewById<View>(R.id.yve_s).performClick()
        // The dialog is found by the text built from needIntegrate. A different points figure on
        // screen would leave it null and fail here.
        dialog("${quote.getInt("needIntegrate")}个积分支付费用")!!.findViewById<View>(R.id.queren_tv).performClick()
        started(waiting, EvaluateActivity::class.java)
        val o = orders(member, 1).single().getJSONObject("memberOrder")
        // The paid amount must equal the discounted price, not the undiscounted fare.
        assertEquals(listOf("paid", quote.getDouble("favourablePrice")), listOf(o["paymentStatus"], o.getDouble("paidAmount")))
        val left = ask("/findMemberCouponList", JSONObject().put("memberInfoId", member)).getJSONObject("data").getJSONArray("couponList")
        // The used coupon must no longer appear in the member's coupon list.
        assertEquals(false, (0 until left.length()).any { left.getJSONObject(it).getLong("id") == coupon })
    }

    @Test
    fun theTripEndScreenOfACompletedRideShowsItsDriverAndFareAndLeadsToTheInvoice() {
        val member = logIn("13900000203")
        val order = ride(member, 1)
        driveToEnd(order)
        // single() also asserts that the member has exactly one order of type 1.
        val row = orders(member, 1).single()
        // The screen is opened the way it expects to be: an openTag of 0 and the order row,
        // converted by Gson from its JSON into the FindMemberOrderListEnt parcelable.
        val extras = Bundle().apply { putInt("openTag", 0); putParcelable("FindMemberOrderListEnt", Gson().fromJson(row.toString(), FindMemberOrderListEnt::class.java)) }
        val end = launch(EndOfAccomplisActivity::class.java, Intent(BaseApplication.context, EndOfAccomplisActivity::class.java).putExtras(extras))
        val d = row.getJSONObject("driverInfo"); val car = row.getJSONObject("carInfo")
        // Checks four values: name with plate, model with plate colour, the driver's grade as 星评分,
        // and the fare. The fare text is parsed to a Double so it compares with favourablePrice
        // numerically.
        assertEquals(listOf("${d["driverName"]}.${car["vehicleNo"]}", "${car["model"]}.${car["plateColor"]}", "${row.getJSONObject("driverTop").getDouble("grade")}星评分",
                row.getJSONObject("memberOrder").getDouble("favourablePrice")),
                listOf(end.tv(R.id.eoa_f_mingcheng_tv), end.tv(R.id.eoa_f_che_tv), end.tv(R.id.eoa_f_pingfen_tv), end.tv(R.id.eoa_f_qianshu_tv).toDouble()))
        failsUnreachable { end.findViewById<View>(R.id.e_o_a_fragment_kaifapiao_tv).performClick() }
        end.findViewById<View>(R.id.e_o_a_fragment_kaifapiao_tv).performClick()
        val invoice = started(end, InvoiceActivity::class.java)
        // The invoice screen receives a list with exactly one order, and its id is the ride's id.
        assertEquals(order.getLong("id"), invoice.getParcelableArrayListExtra<MemberOrderListEnt>("memberOrderListEntList")!!.single().id)
        assertEquals("该订单可以开票", toast())
    }

    @Test
    fun aComplaintWithAPhotoIsFiledOnTheFinishedRide() {
        val (member, order, waiting) = finishedRide("13900000204")
        paymentPanel()
        // A tag of 1 on the cancellation view marks the menu state the complaint is reached from.
        // The alarm test waits for 0 instead.
        waitFor("the more menu") { waiting.tagOf(R.id.forres_cancellation_tv) == 1 }
        waiting.findViewById<View>(R.id.forres_cancellation_tv).performClick()
        popup()!!.findViewById<View>(R.id.during_pop_tousu_tv).performClick()
        val complain = next(waiting, ComplainActivity::class.java)
        val driver = orders(member, 1).single().getJSONObject("driverInfo").getString("driverName")
        // The heading joins the start, the destination the ride used and the driver's name on a
        // second line.
        assertEquals("投诉订单：$start → 北京市天安门广场\n司机：$driver", complain.tv(R.id.complain_dingdan_tv))

        complain.findViewById<View>(R.id.complain_tianjia_btn).performClick()
        // The add-photo click starts a picker activity. Its intent is captured so a result can be
        // returned for it.
        val pick = shadowOf(complain).nextStartedActivity
        val photo = Uri.parse("content://media/external/images/media/7")
        // The content Uri is backed by 64 generated bytes, so the screen can open the chosen
        // picture as a stream.
        shadowOf(complain.contentResolver).registerInputStream(photo, ByteArrayInputStream(ByteArray(64) { it.toByte() }))
        shadowOf(complain).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        complain.findViewById<android.widget.TextView>(R.id.complain_neirong_et).text = "司机绕路"
        failsUnreachable { complain.findViewById<View>(R.id.complain_ok_btn).performClick() }
        complain.findViewById<View>(R.id.complain_ok_btn).performClick()
        // The screen finishing is the sign the complaint was sent. The server list is read only
        // after that.
        waitFor("the complaint filed") { complain.isFinishing }
        val filed = ask("/findcomplainInfoList", JSONObject().put("memberInfoId", member).put("status", 0)).getJSONObject("data").getJSONArray("complainInfoList").getJSONObject(0)
        // Checks the content, the order, the driver, and that exactly one picture was stored with
        // the complaint.
        assertEquals(listOf("司机绕路", order["id"], driver, 1), listOf(filed["complaintContent"], filed.getJSONObject("memberOrder")["id"],
                filed.getJSONObject("driverInfo")["driverName"], filed.getJSONArray("icons").length()))
    }

    @Test
    fun theAlarmFromTheWaitingScreenReachesTheAlarmCentre() {
        val member = logIn("13900000205")
        onTab("专车", 1)
        // No driveToEnd here, so the screen stays in its waiting state, which tag 0 marks below.
        val waiting = resume(ride(member, 1))
        waitFor("the waiting screen") { waiting.tagOf(R.id.forres_cancellation_tv) == 0 }
        YingDaFragment.insctence.view!!.findViewById<View>(R.id.xingcheng_zhong_baojing_tv).performClick()
        // The alarm is sent only after this confirmation dialog is accepted.
        dialog("是否继续报警")!!.confirm()
        waitFor("the alarm sent") { toast() == "报警信息已发送，请保持电话畅通" }
        // Once confirmed, the confirmation dialog is no longer found.
        assertEquals(null, dialog("是否继续报警"))
    }
}
