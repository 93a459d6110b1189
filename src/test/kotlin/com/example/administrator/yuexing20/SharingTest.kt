/*
 * Tests the shared-car and e-bike tabs through their screens and server calls: verification with
 * photos and the deposit, a full reserve–unlock–return–pay–evaluate trip, cancellations and the
 * daily cancel limit, and what home does with an open or unpaid shared order. Private helpers set
 * up server state directly with ask, so a test can start at a verified member or a reserved or
 * returned order. Screens are then opened from the intents the app starts. The inherited open,
 * started, gone, click and text helpers move from one screen to the next. Each test uses its own
 * phone number.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.CarSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.EVSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.GX_CheXiangqingFragment
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SharingTest : CarsTest() {
    /**
     * Every body gets source "2" first. A pair with the key source would overwrite it, since the
     * pairs are put afterwards.
     */
    private fun json(vararg kv: Pair<String, Any>) = JSONObject().apply { put("source", "2"); kv.forEach { (k, v) -> put(k, v) } }

    /** A member who passed verification and paid the deposit order with points (what the verification screen leaves). */
    private fun verified(phone: String): Long {
        val me = logIn(phone)
        ask("/updateMemberCertification", json("memberInfoId" to me, "realName" to "李四", "idCard" to "11010119900101123X"))
        ask("/updateMemberDrivingLicence", json("memberInfoId" to me, "drivingLicence" to "11010119900101123X"))
        val deposit = ask("/findMemberCashPledgePay", json("memberInfoId" to me)).getJSONObject("data").getJSONObject("shareCarOrder")
        ask("/updateMemberIntegration", json("memberInfoId" to me, "orderNum" to deposit.getString("orderNum")))
        return me
    }

    /**
     * Returns the id of the new timely shared-car order for the given car.
     */
    private fun reserve(me: Long, car: Long) = ask("/saveShareCarOrder", json("memberInfoId" to me, "shareCarId" to car, "transportWay" to "timely"))
            .getJSONObject("data").getJSONObject("shareCarOrder").getLong("id")

    /**
     * Unlocks the car, then confirms its return with returnCarArea 0, leaving the order returned
     * and unpaid.
     */
    private fun useAndReturn(car: Long, id: Long) {
        ask("/getUnlocking", json("shareCarId" to car))
        ask("/affirmReturnCar", json("orderId" to id, "returnCarArea" to 0))
    }

    private fun status(id: Long) = ask("/findMemberCirculationOrder", json("orderId" to id)).getJSONObject("data").getJSONObject("shareCarOrder")

    private fun cost(id: Long) = ask("/findShareCarCostDetails", json("orderId" to id)).getJSONObject("data").getDouble("favourablePrice")

    /** Each button opens the system picker, which answers with a picture file. */
    private fun photo(a: Activity, vararg buttons: Int) = buttons.forEach {
        click(a, it)
        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Peeks without consuming the started intent. It is true only if the next started activity is
     * MainActivity.
     */
    private fun wentHome(a: Activity) = shadowOf(a).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    private fun cancelWithFirstReason(cancel: Activity) {
        val reasons = cancel.findViewById<ListView>(R.id.activity_cancella_lv)
        // The list must have laid out rows before the first child can be clicked.
        waitFor("the reasons") { reasons.childCount > 0 }
        reasons.performItemClick(reasons.getChildAt(0), 0, 0)
        click(cancel, R.id.cancell_ok_btn)
    }

    @Test
    fun verifiesIdentityAndLicenceWithPhotosAndPaysTheDeposit() {
        val me = logIn("13800005201")
        val main = home("的盟共享")
        waitFor("the shared-car panel") { CarSharingFragment.insctence.isResumed }
        click(main, R.id.car_sharing_f_renzheng_tv)
        val a = open(started(main))
        // A new member lacks all three steps, and the status line lists them in this order.
        waitFor("what is missing") { text(a, R.id.gx_yanzheng_zhuangtai_tv) == "还需完成：实名认证、驾驶证认证、缴纳押金" }
        a.findViewById<EditText>(R.id.gx_yanzheng_name_et).setText("张三")
        a.findViewById<EditText>(R.id.gx_yanzheng_idcard_et).setText("110101199001011234")
        photo(a, R.id.gx_yanzheng_idcard_zheng_btn, R.id.gx_yanzheng_idcard_fan_btn)
        click(a, R.id.gx_yanzheng_shiming_btn)
        waitFor("identity verified") { text(a, R.id.gx_yanzheng_shiming_tv) == "1.实名认证（已完成）" }
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.gx_yanzheng_jiashizheng_et).setText("110101199001011234")
        a.findViewById<EditText>(R.id.gx_yanzheng_zhunjia_et).setText("C1")
        photo(a, R.id.gx_yanzheng_jiashi_zheng_btn, R.id.gx_yanzheng_jiashi_fu_btn)
        click(a, R.id.gx_yanzheng_jiashi_btn)
        waitFor("licence verified") { text(a, R.id.gx_yanzheng_jiashi_tv) == "2.驾驶证认证（已完成）" }
        assertEquals("驾驶证认证成功", ShadowToast.getTextOfLatestToast())
        // The deposit is an order to pay: WeChat, not on this device, leaves it unpaid; points pay it.
        fun auth() = ask("/getAuthentication", json("memberInfoId" to me)).getJSONObject("data")
        // The WeChat payment is first exercised inside failsUnreachable, then pressed for real.
        failsUnreachable { click(a, R.id.gx_yanzheng_weixin_btn) }
        click(a, R.id.gx_yanzheng_weixin_btn)
        waitFor("no WeChat") { ShadowToast.getTextOfLatestToast() == "请安装或升级微信后再支付" }
        // After the failed WeChat payment the deposit flag is still "0".
        assertEquals("0", auth().getString("cashPledgeAuthentication"))
        click(a, R.id.gx_yanzheng_jifen_btn)
        waitFor("all done") { text(a, R.id.gx_yanzheng_zhuangtai_tv) == "已完成全部认证，可以用车了" }
        // Points pay the deposit: 990 points spent. The balance check below expects 1010, i.e.
        // 2000 − 990.
        assertEquals("支付成功，使用990个积分", ShadowToast.getTextOfLatestToast())
        assertEquals("1010", ask("/findMemberIntegration", json("memberInfoId" to me)).getJSONObject("data").getString("integral"))
        // The three flags joined must read "111", meaning each is "1".
        assertEquals("111", listOf("authentication", "driversAuthentication", "cashPledgeAuthentication").joinToString("") { auth().getString(it) })
    }

    @Test
    fun reservesUnlocksReturnsPaysAndEvaluatesASharedCar() {
        val me = verified("13800005202")
        val main = home("的盟共享")
        val map = TailoredFragment.insctence.view!!.findViewById<TextureMapView>(R.id.map_tailoredview).map
        // Marker positions are formatted to four decimals, so a car's coordinates match this
        // string exactly.
        waitFor("the shared cars on the map") { map.markers.any { "%.4f,%.4f".format(it.position.latitude, it.position.longitude) == "39.9185,116.4090" } }
        waitFor("the shared-car panel") { CarSharingFragment.insctence.isResumed }
        click(main, R.id.car_sharing_f_liebiao_iv)
        val list = open(started(main))
        waitFor("the car list") { texts(list).contains("京AD30302") }
        // Clicks the detail icon in the row that holds this plate.
        row(list, R.id.gongxiang_lb_f_xiangqing_iv, "京AD30302").performClick()
        gone(list)
        val pick = open(started(list))
        waitFor("the picked car") { texts(pick).contains("京AD30302") }
        // The picked-car screen shows the one car, so the first detail icon is its own.
        views(pick.window.decorView, R.id.gongxiang_lb_f_xiangqing_iv)[0].performClick()
        gone(pick)
        val detail = open(started(pick))
        waitFor("the car details") { text(detail, R.id.gx_che_xiangqing_chepai_iv) == "京AD30302" }
        failsUnreachable { click(detail, R.id.gx_xiangqing_zhuanche_tv) }
        // Taking the car creates a reserved order. It is read back by member before unlocking.
        click(detail, R.id.gx_xiangqing_zhuanche_tv)
        waitFor("the in-use screen") { text(detail, R.id.gx_yongche_f_chepai_tv) == "京AD30302" }
        val id = ask("/findMemberUnderwayOrder", json("memberInfoId" to me)).getJSONObject("data").getJSONObject("shareCarOrder").getLong("id")
        assertEquals("reserved", status(id).getString("carOrderStatus"))
        // unreachable server: the unlock's loading dialog closes and the user is told
        failsUnreachable { click(detail, R.id.gx_yongche_f_kaisuo_tv) }
        click(detail, R.id.gx_yongche_f_kaisuo_tv)
        waitFor("unlocked") { ShadowToast.getTextOfLatestToast() == "开锁成功" }
        assertEquals("inUse", status(id).getString("carOrderStatus"))
        click(detail, R.id.gx_yongche_f_suomen_tv)
        waitFor("locked") { ShadowToast.getTextOfLatestToast() == "锁车成功" }
        click(detail, R.id.gx_yongche_mingdi_tv)
        waitFor("found") { ShadowToast.getTextOfLatestToast() == "车辆京AD30302正在鸣笛闪灯" }
        // back home later: the unfinished trip is offered again
        click(detail, R.id.gx_yongche_f_finsh_iv)
        gone(detail)
        // Pausing and resuming the home screen makes it show the open trip again.
        ctl(main).pause().resume()
        waitFor("the trip card") { text(main, R.id.gx_xing_cheng_jine_tv).startsWith("￥") }
        click(main, R.id.gx_xiangqing_ll)
        val use = open(started(main))
        // Waits for both the return label and an elapsed time in minutes, so the return is pressed
        // on the in-use state.
        waitFor("the return button") { text(use, R.id.gx_yongche_f_but) == "还车" && text(use, R.id.gx_yongche_f_shijian_tv).contains("分钟") }
        click(use, R.id.gx_yongche_f_but)
        waitFor("returned") { use.isFinishing }
        assertEquals("returned", status(id).getString("carOrderStatus"))
        gone(use)
        val pay = open(started(use))
        val cost = cost(id)
        // The cost text must equal the server's favourablePrice as a Double string, and a coupon
        // must be offered.
        waitFor("the cost") { text(pay, R.id.zhifu_fragment_heji_tv) == "$cost" && text(pay, R.id.zhifu_fragment_isyouhui_tv) == "有可用优惠券" }
        click(pay, R.id.zhifu_fragment_youhuijuan_rl)
        waitFor("the coupons") { texts(pay).contains("无门槛3元券") }
        row(pay, R.id.youhuijuan_item_rl, "无门槛3元券").performClick()
        // The 3元 coupon lowers the total by exactly 3. For example, 25.5 becomes "22.5".
        waitFor("the price less the coupon") { text(pay, R.id.zhifu_fragment_heji_tv) == "${cost - 3}" }
        // the cost details looked at and left keep the coupon chosen for the payment
        click(pay, R.id.zhifu_fragment_details_tv)
        // The payment screen is paused while the details are open and resumed after leaving them.
        // The coupon must still apply, which the paidAmount check confirms.
        ctl(pay).pause()
        val details = open(started(pay))
        waitFor("the cost details") { texts(details).any { it.startsWith("优惠券") } }
        leave(details)
        ctl(pay).resume()
        click(pay, R.id.zhifu_fragment_jifen_s)
        // The latest dialog is the points confirmation opened by the click before it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.queren_tv).performClick()
        waitFor("the evaluation screen") { shadowOf(pay).peekNextStartedActivity() != null }
        gone(pay)
        val rate = open(started(pay))
        waitFor("the evaluation texts") { texts(rate).contains("取还方便") }
        row(rate, R.id.pingjia_rl, "取还方便").performClick()
        failsUnreachable { click(rate, R.id.evaluate_ok_btn) }
        click(rate, R.id.evaluate_ok_btn)
        waitFor("evaluated") { wentHome(rate) }
        val done = status(id)
        assertEquals("paid", done.getString("carOrderStatus"))
        // No star bar is touched in this flow, and 5.0 is expected.
        assertEquals(5.0, done.getDouble("evaluateStar"), 0.0)
        // The stored amount is the cost less the coupon, with a 0.001 tolerance for Double
        // arithmetic.
        assertEquals(cost - 3, done.getDouble("paidAmount"), 0.001)
    }

    @Test
    fun cancelsTheReservationFoundAtStart() {
        val me = verified("13800005203")
        // The order is reserved through the server before home opens, so home finds it at start.
        val id = reserve(me, 303)
        val main = home("的盟共享")
        // A reserved trip shows 待用车 instead of an amount.
        waitFor("the reserved trip") { text(main, R.id.gx_xing_cheng_jine_tv) == "待用车" }
        click(main, R.id.gx_xiangqing_ll)
        val use = open(started(main))
        waitFor("the cancel button") { text(use, R.id.gx_yongche_f_but) == "取消预约" }
        click(use, R.id.gx_yongche_f_but)
        val cancel = open(started(use))
        cancelWithFirstReason(cancel)
        waitFor("cancelled") { wentHome(cancel) }
        assertEquals("cancelled", status(id).getString("carOrderStatus"))
        // After this one cancel, the server's count for the order is expected to be 2.
        assertEquals(2, ask("/findShareCarCancelCount", json("orderId" to id)).getJSONObject("data").getInt("count"))
    }

    @Test
    fun anUnverifiedMemberIsSentToVerificationAndBackToTheCarWhenDone() {
        val me = logIn("13800005204")
        // Set by hand because the details screen is opened directly, not from the home tab that
        // would set it.
        BaseApplication.tabServiceTypeTag = 2
        // the car's details as the picked-car card opens them
        val detail = open(Intent(BaseApplication.context, GongXiangBaseActivity::class.java).putExtra("GongXiangBaseActivityTag", 5)
                .putExtra("sn", "GX0301").putExtra("shareCarId", 301L))
        waitFor("the car details") { text(detail, R.id.gx_che_xiangqing_chepai_iv) == "京AD30301" }
        click(detail, R.id.gx_xiangqing_zhuanche_tv)
        // Taking the car as an unverified member leads to the verification view inside the same
        // screen.
        waitFor("the verification screen") { text(detail, R.id.gx_yanzheng_zhuangtai_tv) == "还需完成：实名认证、驾驶证认证、缴纳押金" }
        // The lookup still answers code 200 while the member has no order.
        assertEquals(200, ask("/findMemberUnderwayOrder", json("memberInfoId" to me)).getInt("code"))
        // Verifies the same member through the server while the screen waits.
        verified("13800005204")
        ctl(detail).pause().resume()
        waitFor("back at the car") { text(detail, R.id.gx_che_xiangqing_chepai_iv) == "京AD30301" }
        // the verification state the car screen asks for again on its return has come
        waitFor("the verified state") { GX_CheXiangqingFragment::class.java.getDeclaredField("authentication")
                .apply { isAccessible = true }.get(GX_CheXiangqingFragment.insctence) == "1" }
        click(detail, R.id.gx_xiangqing_yuyue_tv)
        waitFor("the reservation") { text(detail, R.id.gx_yongche_f_but) == "取消预约" }
        val o = ask("/findMemberUnderwayOrder", json("memberInfoId" to me)).getJSONObject("data").getJSONObject("shareCarOrder")
        assertEquals(listOf("appointment", "reserved"), listOf(o.getString("transportWay"), o.getString("carOrderStatus")))
        // Cancels the reservation through the server, with reason 11.
        assertEquals(200, ask("/saveShareCarCancelInfo", json("orderId" to o.getLong("id"), "cancelReasonId" to 11)).getInt("code"))
    }

    @Test
    fun noCancelIsSavedWhenTheDaysCancelsAreUsedUp() {
        val me = verified("13800005205")
        // Three reservations, each cancelled at once, use up the day's cancels before the fourth
        // reservation.
        repeat(3) { ask("/saveShareCarCancelInfo", json("orderId" to reserve(me, 303), "cancelReasonId" to 11)) }
        val id = reserve(me, 303)
        BaseApplication.tabServiceTypeTag = 2
        val cancel = open(Intent(BaseApplication.context, CancellationActivity::class.java).putExtra("CancellationActivityTag", 5600).putExtra("memberOrderId", id))
        cancelWithFirstReason(cancel)
        // The refusal is a toast saying 0 cancels are left today. No screen is started, and the
        // order stays reserved.
        waitFor("the count") { ShadowToast.getTextOfLatestToast() == "今日还可取消0次" }
        assertNull(shadowOf(cancel).peekNextStartedActivity())
        assertEquals("reserved", status(id).getString("carOrderStatus"))
        // Ends the still-reserved order by unlocking and returning car 303, so it no longer holds
        // the car.
        useAndReturn(303, id)
    }

    @Test
    fun aReturnedButUnpaidOrderAtStartGoesToPayment() {
        val me = verified("13800005206")
        val id = reserve(me, 304)
        // The order is returned but left unpaid.
        useAndReturn(304, id)
        val main = home("的盟共享")
        // Home starts the payment screen by itself for the unpaid order.
        waitFor("the payment screen") { shadowOf(main).peekNextStartedActivity() != null }
        val pay = open(started(main))
        waitFor("the cost") { text(pay, R.id.zhifu_fragment_heji_tv) == "${cost(id)}" }
        // The car line joins colour, model and plate with dashes.
        assertTrue(texts(pay).contains("白色-北汽EU5-京AD30304"))
    }

    @Test
    fun theEBikeTabOffersScanningAndRepairs() {
        logIn("13800005207")
        val main = home("的盟电单")
        waitFor("the e-bike panel") { EVSharingFragment.insctence.isResumed }
        click(main, R.id.evshaing_f_iv)
        // The repair icon only answers with this toast.
        assertEquals("暂未开发报修功能", ShadowToast.getTextOfLatestToast())
        click(main, R.id.evshaing_f_saomao_iv)
        val scan = started(main)
        // The scan icon starts the shared screen with tag 2.
        assertEquals(GongXiangBaseActivity::class.java.name, scan.component!!.className)
        assertEquals(2, scan.getIntExtra("GongXiangBaseActivityTag", -1))
    }
}
