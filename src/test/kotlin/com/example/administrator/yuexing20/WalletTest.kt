/*
 * Robolectric tests that drive the member's wallet, complaint, feedback, fare-rule, message and
 * guide screens against the live server. Each test logs in its own phone number and sets up server
 * state with direct requests through q. It then opens screens, polling with waitFor until the
 * views show what those requests returned. finishedRide creates an order and polls until the price
 * reply succeeds, optionally paying with points, and returns that reply's data. follow must run
 * right after the click that starts a screen, and Posted lets a test wait for an EventBus post
 * made on another thread.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.InvoiceTypeActivity
import com.example.administrator.yuexing20.activity.activity.MassageActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.SheZhiActivity
import com.example.administrator.yuexing20.activity.activity.XiaoXiActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.YouHuiJuanFragment
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** The wallet (points, coupons, deposit) and the account's lists: complaints, feedback, fare rules, messages, guide. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {

    /**
     * Takes the intent the shadow of `from` recorded as next started, asserts that it targets cls,
     * and launches it. Robolectric removes that intent from its queue, so each click can be
     * followed only once.
     */
    private fun <A : Activity> follow(from: Activity, cls: Class<A>): A =
            launch(cls, shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) })

    /**
     * The pairs become a map and then the JSON body that ask sends to the path; if a key repeats,
     * toMap keeps its last value.
     */
    private fun q(path: String, vararg kv: Pair<String, Any>) = ask(path, JSONObject(kv.toMap()))
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Returns null when the view is not inflated yet, so waitFor conditions can compare early
     * instead of throwing.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    private fun Activity.rv(id: Int): RecyclerView? = findViewById(id)
    /**
     * getChildAt indexes only laid-out children, so the row must be on screen; an index past
     * childCount yields null and the call throws.
     */
    private fun RecyclerView.tap(row: Int, id: Int) = getChildAt(row).findViewById<View>(id).performClick()
    /**
     * One list of texts per laid-out row, in on-screen order.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }
    /**
     * The extra picks the settings page; the title checks below show 1 as the feedback page and 3
     * as the fare rules, while 2 and 5 show a web view.
     */
    private fun settings(page: Int) = launch(SheZhiActivity::class.java, Intent().putExtra("SheZhiFragment", page))

    /** A 专车 ride the trip poll took to its end (its last poll reply), paid with points if asked. */
    private fun finishedRide(member: Long, pay: Boolean, end: String = "39.99,116.48"): JSONObject {
        // Creates an immediate order of service type 1 between two fixed points and keeps only its
        // order number.
        val num = q("/saveMemberOrde", "merberInfoId" to member, "serviceTypeId" to 1, "startPoint" to "39.915,116.404", "endPoint" to end,
                "startAddress" to "天安门", "endAddress" to "望京SOHO", "transportWay" to "timely").getJSONObject("data").getString("orderNum")
        // Holds the latest poll reply, so the reply that ended the wait is returned without asking
        // again.
        var last = JSONObject()
        // Polls until the actual-price request answers code 200; each earlier reply is overwritten
        // in last.
        waitFor("the ride to end", 5000) { q("/getActualPrice", "orderNum" to num).also { last = it }.getInt("code") == 200 }
        // Payment is requested only after the poll has succeeded, and a non-200 answer fails the
        // test here.
        if (pay) assertEquals(200, q("/updateMemberIntegration", "memberInfoId" to member, "orderNum" to num).getInt("code"))
        // Callers read the order's id and amount from this data object.
        return last.getJSONObject("data")
    }

    @Test
    fun theWalletShowsPointsCouponsAndDepositAndOpensTheirHistories() {
        val member = logIn("13800000201")
        finishedRide(member, pay = true)
        // The expected points, points log and coupon names are read from the server before any
        // screen opens.
        val points = q("/findMemberIntegration", "memberInfoId" to member).getJSONObject("data").getString("integral")
        val log = q("/findMemberIntegrationDetailList", "memberInfoId" to member).getJSONObject("data").getJSONArray("memberIntegrationDetailList")
        val coupons = q("/findMemberCouponList", "memberInfoId" to member).getJSONObject("data").getJSONArray("couponList")
        val names = (0 until coupons.length()).map { coupons.getJSONObject(it).getString("name") }

        val personal = launch(PersonalActivity::class.java)
        personal.click(R.id.plf_qianbao_tv)
        waitFor("the points") { personal.text(R.id.my_wallet_f_jifen_tv) == points }
        waitFor("the first two coupons") { personal.rv(R.id.youhuijuan_rlv)!!.childCount == 2 }
        // For each shown row, takes its first text that is a coupon name; this must equal the
        // first two names in server order.
        assertEquals(names.take(2), rows(personal.rv(R.id.youhuijuan_rlv)!!).map { it.first { t -> t in names } })
        waitFor("no deposit") { personal.findViewById<View>(R.id.my_wallet_zanwuyanjin_tv).visibility == View.VISIBLE }

        personal.click(R.id.my_wallet_fragmet_xiangqiang_tv)
        val history = follow(personal, InvoiceTypeActivity::class.java)
        // Uses a null-safe count because the history list appears only after the new screen
        // inflates it.
        waitFor("the points history") { history.rv(R.id.ji_fen_fragment_rlv)?.childCount == log.length() }
        assertEquals(listOf("积分", points), listOf(history.text(R.id.invoice_type_title_tv), history.text(R.id.jifen_zongshu_tv)))
        // Dropping texts that start with "20" removes the row dates, leaving each row's
        // description and amount to compare with the log.
        assertEquals((0 until log.length()).map { log.getJSONObject(it).let { e -> listOf(e.getString("accountfor"), e.getString("integral")) } },
                rows(history.rv(R.id.ji_fen_fragment_rlv)!!).map { it.filter { t -> !t.startsWith("20") } })

        personal.click(R.id.quanbu_youhuijuan_tv)
        val all = follow(personal, InvoiceTypeActivity::class.java)
        waitFor("all coupons") { all.rv(R.id.youhuijuan_f_rlv)?.childCount == names.size }
        assertEquals("优惠券", all.text(R.id.invoice_type_title_tv))
        // Besides every coupon name, the list must show the threshold label of a 50.0 coupon.
        assertTrue(texts(all.rv(R.id.youhuijuan_f_rlv)!!).containsAll(names + "满50.0元可用"))

        personal.click(R.id.my_wallet_yajin_tv)
        val deposit = follow(personal, InvoiceTypeActivity::class.java)
        waitFor("the deposits") { deposit.text(R.id.invoice_type_title_tv) == "押金" && deposit.rv(R.id.yajin_mx_rlv) != null }
        // Registered before the click so that a post made right after it is still recorded.
        val posted = Posted().also { EventBus.getDefault().register(it) }
        deposit.click(R.id.actvity_invoice_type_lishifapiao_tv)
        // Left at once, the details come up unresumed; their model answers on a thread of its own, still under their tag.
        val host = opened.first { it.get() === deposit }.pause()
        // The deposit details are posted while the host is paused, so the test waits on the
        // recorded tag rather than on a view.
        waitFor("the deposit details posted") { "YaJinMingxiFragment" in posted.tags }
        // The details view is checked only after this resume.
        host.resume()
        waitFor("the deposit details") { deposit.findViewById<View>(R.id.yajin_mx_lv) != null }
    }

    /** Records the tag of every screen message, on the thread that posts it. */
    class Posted {
        /**
         * A copy-on-write list, because the subscriber adds on the posting thread while the test
         * thread reads.
         */
        val tags = CopyOnWriteArrayList<String>()

        @Subscribe
        fun on(event: MessageEvent<EventBusUEnt<Any>>) {
            // Events whose msg or what is null add nothing.
            event.msg?.what?.let { tags.add(it) }
        }
    }

    @Test
    fun complaintsListByStateAndOpenTheirDetail() {
        val member = logIn("13800000202")
        val ride = finishedRide(member, pay = true)
        // The complaint is filed against the finished ride's id; the returned id fetches the
        // details the screens are checked against.
        val id = q("/savecomplainInfo", "memberInfoId" to member, "memberOrderId" to ride.getLong("id"), "complaintContent" to "司机绕路")
                .getJSONObject("data").getLong("id")
        val detail = q("/findcomplainInfoDetails", "complainInfoId" to id).getJSONObject("data")

        val personal = launch(PersonalActivity::class.java)
        personal.click(R.id.plf_tousu_tv)
        // At first the list shows the single open complaint.
        waitFor("the open complaints") { personal.rv(R.id.tou_su_f_rlv)?.childCount == 1 }
        assertTrue(texts(personal.rv(R.id.tou_su_f_rlv)!!).containsAll(listOf("及时-舒适型", "天安门", "望京SOHO", detail.getString("modifyDate"))))
        personal.click(R.id.tou_su_f_rb1)
        // The rb1 tab must show no rows together with the empty-record toast.
        waitFor("no handled complaints") { personal.rv(R.id.tou_su_f_rlv)!!.childCount == 0 && toast() == "暂无投诉记录" }
        // This click runs inside failsUnreachable; the test then switches to rb1 and back to rb2
        // to reach the open list again.
        failsUnreachable { personal.click(R.id.tou_su_f_rb2) }
        personal.click(R.id.tou_su_f_rb1)
        waitFor("no handled complaints again") { toast() == "暂无投诉记录" }
        personal.click(R.id.tou_su_f_rb2)
        waitFor("the open complaints again") { personal.rv(R.id.tou_su_f_rlv)!!.childCount == 1 }

        failsUnreachable { personal.rv(R.id.tou_su_f_rlv)!!.tap(0, R.id.tou_su__adapter_wancheng_tv) }
        // Cycles the PersonalActivity through pause and resume before the complaint detail is
        // awaited.
        opened.first { it.get() === personal }.pause().resume()
        waitFor("the complaint") { personal.text(R.id.tsxq_renming_tv) == detail.getJSONObject("driverInfo").getString("driverName") }
        // The grade becomes a float and then a string to match the screen's format, e.g. 5 gives
        // "5.0" and 4.5 gives "4.5".
        assertTrue(texts(personal).containsAll(listOf("司机绕路", "天安门", "望京SOHO", detail.getJSONObject("driverTop").getDouble("grade").toFloat().toString())))
    }

    @Test
    fun feedbackOnAServiceWithAPhotoIsSavedAndListed() {
        val member = logIn("13800000203")
        // The services must be loaded before the service chooser below can list them.
        servicesLoaded()
        val screen = settings(1)
        assertEquals("意见反馈", screen.text(R.id.shezhi_title_tv))
        screen.findViewById<EditText>(R.id.fankui_neirong_et).setText("希望增加夜间优惠")
        screen.click(R.id.fankui_fuwu_tv)
        waitFor("the services") { screen.findViewById<View>(R.id.order_for_chuzuche_tv) != null }
        screen.click(R.id.order_for_chuzuche_tv)
        // After a service is picked the form returns with its label set, and the typed text must
        // survive the round trip.
        waitFor("the form again") { screen.text(R.id.fankui_fuwu_tv) == "反馈的服务：出租车" }
        assertEquals("希望增加夜间优惠", screen.text(R.id.fankui_neirong_et))

        screen.click(R.id.fankui_tianjia_btn)
        // The add button must start a get-content picker for a result.
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = File(screen.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // Returns the cached file's URI with RESULT_OK, as a picker would, so the screen adds one
        // photo row.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the picked photo") { screen.rv(R.id.fankui_tu_rlv)!!.childCount == 1 }
        screen.click(R.id.fankui_tijiao_btn)
        waitFor("the feedback history") { screen.rv(R.id.fankui_lishi_rlv)!!.childCount == 1 }

        // The saved feedback must carry the typed content, the taxi service and exactly one icon.
        val saved = q("/findFeedbackList", "memberInfoId" to member).getJSONObject("data").getJSONArray("findFeedEntList").getJSONObject(0)
        assertEquals(listOf("希望增加夜间优惠", "出租车", 1), listOf(saved.getString("content"),
                saved.getJSONObject("serviceType").getString("serviceName"), saved.getJSONArray("icons").length()))
        // After a submit, the service label goes back to its prompt.
        assertEquals("选择反馈的服务", screen.text(R.id.fankui_fuwu_tv))
        assertTrue(texts(screen.rv(R.id.fankui_lishi_rlv)!!).containsAll(listOf("出租车", "希望增加夜间优惠")))
        screen.rv(R.id.fankui_lishi_rlv)!!.tap(0, R.id.fankui_xiangqing_tv)
        // The detail appears as an alert dialog whose message contains the feedback text.
        waitFor("the feedback detail") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("希望增加夜间优惠"))
    }

    @Test
    fun fareRulesOfAServiceShowTheServerRuleOfTheChosenOption() {
        logIn("13800000204")
        servicesLoaded()
        val screen = settings(3)
        assertEquals("计费规则", screen.text(R.id.shezhi_title_tv))
        screen.click(R.id.order_for_zhuanche_tv)
        // Both option lists, immediate and appointment, must show three rows each before one is
        // tapped.
        waitFor("the options") { screen.rv(R.id.jifei_f_jishi_rlv)?.childCount == 3 && screen.rv(R.id.jifei_f_yuyue_rlv)!!.childCount == 3 }
        assertEquals(listOf("预约专车-舒适型", "预约专车-商务型", "预约专车-豪华型"), rows(screen.rv(R.id.jifei_f_yuyue_rlv)!!).map { it[0] })
        // Row 1 of the appointment list is the business option, which matches the business and
        // appointment query below.
        screen.rv(R.id.jifei_f_yuyue_rlv)!!.tap(1, R.id.yuyue_jifei_item_tv)

        val rule = q("/findPriceRule", "serviceTypeId" to 1, "motorcycleType" to "business", "transportWay" to "appointment")
                .getJSONObject("data").getJSONObject("priceRule")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The rule appears in a popup tracked by the application's shadow, and the popup's list
        // must have rows.
        waitFor("the rule") { app.latestPopupWindow?.isShowing == true && app.latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).childCount > 0 }
        val pop = app.latestPopupWindow.contentView
        assertEquals("预约-专车-商务型", pop.findViewById<TextView>(R.id.jifei_leixing_tv).text.toString())
        // The screen appends units to the server prices, e.g. a price of 10 shows as "10元".
        assertTrue(texts(pop).containsAll(listOf("起步价", rule.getString("price") + "元", "超里程费", rule.getString("excessMileagePrice") + "元/公里")))
    }

    @Test
    fun messagesCustomerServiceAndTheGuidePagesGoAsFarAsTheirCode() {
        logIn("13800000205")
        launch(XiaoXiActivity::class.java).click(R.id.xiao_xi_gong_gao_lv)
        assertEquals("暂无消息通知", toast())
        launch(MassageActivity::class.java)

        val personal = launch(PersonalActivity::class.java)
        personal.click(R.id.plf_kefu_tv)
        waitFor("the service line") { personal.rv(R.id.kefu_dianhua_rlv)?.childCount == 1 }
        personal.rv(R.id.kefu_dianhua_rlv)!!.tap(0, R.id.kefu_lianxi_tv)
        // The contact row starts an activity whose data is a tel URI.
        assertEquals("tel:0123-4567890", shadowOf(personal).nextStartedActivity.data.toString())

        val guide = settings(2)
        guide.click(R.id.order_for_chuzuche_tv)
        waitFor("the taxi guide") { guide.findViewById<WebView>(R.id.zhinan_web_view) != null }
        // The guide loads a fixed article path under APIService.webHttps.
        assertEquals(APIService.webHttps + "/article/content/201903/44/1.html", shadowOf(guide.findViewById<WebView>(R.id.zhinan_web_view)).lastLoadedUrl)
        assertTrue(page(guide).contains("<title>出租车使用指南</title>"))
        closeScreens() // back from the guide, as the user goes
        val about = settings(5)
        assertEquals(APIService.webHttps + "/article/content/201903/52/1.html", shadowOf(about.findViewById<WebView>(R.id.zhinan_web_view)).lastLoadedUrl)
        assertTrue(page(about).contains("<title>关于我们</title>"))
    }

    /** The page the web view loaded, as the web host serves it. */
    private fun page(a: Activity) = URL(shadowOf(a.findViewById<WebView>(R.id.zhinan_web_view)).lastLoadedUrl).readText()

    @Test
    fun anOrdersCouponsAreThoseItsAmountReachesAndThePickGoesBackToThePayment() {
        val member = logIn("13800000206")
        val ride = finishedRide(member, pay = false, end = "39.975,116.404")
        val all = q("/findMemberCouponList", "memberInfoId" to member).getJSONObject("data").getJSONArray("couponList")
        // A coupon fits when its minimumPrice is at most the order amount; with an amount of 30.0,
        // a 50.0 coupon is left out.
        val fit = (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getDouble("minimumPrice") <= ride.getDouble("amount") }
        // At least one coupon must fit and at least one must not, so that the filter is
        // observable.
        assertTrue(fit.size in 1 until all.length())

        // The payment screens put the coupon list in place with this tag and the order.
        val host = launch(FragmentActivity::class.java)
        // The shared instance gets its arguments before it is added, because a fragment that is
        // already added rejects new arguments.
        YouHuiJuanFragment.insctence.arguments = Bundle().apply {
            putInt("YouHuiJuanFragmentTag", 1100); putLong("memberInfoId", member); putLong("memberOrderId", ride.getLong("id")) }
        // commitNow attaches the fragment at once, so its views exist when the wait starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, YouHuiJuanFragment.insctence).commitNow()
        waitFor("the usable coupons") { host.rv(R.id.youhuijuan_f_rlv)!!.childCount == fit.size }
        // The label uses Double formatting, e.g. a minimum of 50 shows as "满50.0元可用"; dates are
        // filtered out as above.
        assertEquals(fit.map { listOf(it.getString("name"), "满${it.getDouble("minimumPrice")}元可用") },
                rows(host.rv(R.id.youhuijuan_f_rlv)!!).map { r -> r.filter { !it.startsWith("20") } })
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.youhuijuan_no_bt).visibility)

        host.rv(R.id.youhuijuan_f_rlv)!!.tap(0, R.id.youhuijuan_item_rl)
        // The pick is read back as the sticky MessageEvent, whose msg must be an EventBusUEnt.
        val picked = EventBus.getDefault().getStickyEvent(MessageEvent::class.java).msg as EventBusUEnt<*>
        // The pick is tagged for the trip screen and carries the first fitting coupon's id.
        assertEquals("XingChengZhFragmentTag" to fit[0].getInt("id"), picked.what to picked.data)
        // Picking a coupon finishes the host activity.
        assertTrue(host.isFinishing)
    }
}
