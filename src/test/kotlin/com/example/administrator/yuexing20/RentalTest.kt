/*
 * Robolectric tests for car rental: the store and time pickers on the home rental form, the car
 * list and its quote, submitting and paying orders, and the rental order list and details.
 * pickStore and pickTime drive the form, and carList skips it by opening the car list with a
 * prebuilt form for store 1. pick opens a class and a model and waits for the quote, and orders
 * reads the member's orders from the server. The quotes follow the fees given in the tests'
 * comments: per day 129 plus 30 guarantee, plus a 20 service fee and a store's delivery fee of 30.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.Intent
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.activity.activity.ZuCheBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.RentalCarFragment
import com.example.administrator.yuexing20.fragment.fragment.data_model.XuanCheXinXiEnt
import com.example.administrator.yuexing20.fragment.httpEnty.CarRental
import com.zyyoona7.wheel.WheelView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class RentalTest : CarsTest() {
    /**
     * Store 1's address, used both to build the form and to check pickup addresses.
     */
    private val dongcheng = "北京市东城区东长安街1号"

    /** The city comes back from the search screen as it sends it; the store is tapped in the store list. */
    private fun pickStore(main: Activity, cityRow: Int, shop: String) {
        // The city row starts the search screen, and its reply, sent with result code 1, leads the
        // app to start the store list. That is why the second started() is read only after
        // receiveResult.
        click(main, cityRow)
        shadowOf(main).receiveResult(started(main), 1, Intent().putExtra("city", "北京市天安门").putExtra("city1", "北京市")
                .putExtra("district", "东城区").putExtra("latitude", 39.915).putExtra("longitude", 116.404))
        val request = started(main)
        val stores = open(request)
        waitFor("the store $shop") { texts(stores).contains(shop) }
        row(stores, R.id.quchedian1_item_11, shop).performClick()
        shadowOf(main).receiveResult(request, shadowOf(stores).resultCode, shadowOf(stores).resultIntent)
        // The store list must be finished by its tap before the form goes on.
        gone(stores)
    }

    private fun pickTime(main: Activity, timeRow: Int, day: Int, hour: Int) {
        click(main, timeRow)
        // The time wheels open in a popup window, found through the application's shadow.
        val wheels = shadowOf(BaseApplication.insctence).latestPopupWindow.contentView
        // day and hour are wheel positions chosen as a user would: days 1 and 3 at 10 give 2天0小时,
        // and hours 10 and 11 on one day give 0天1小时.
        wheels.findViewById<WheelView>(R.id.riqi_wheel).selectByUser(day)
        wheels.findViewById<WheelView>(R.id.xiaoshi_wheel).selectByUser(hour)
        wheels.findViewById<android.view.View>(R.id.queren_tv).performClick()
    }

    /**
     * A time days after today at hour:00 in the server's format; at(1, 10) is tomorrow at
     * 10:00:00.
     */
    private fun at(days: Long, hour: Int) = LocalDate.now().plusDays(days).atTime(hour, 0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    /** The car list as the rental form hands it on, for a pickup and return at store 1. */
    private fun carList(from: String, to: String): Activity {
        // One store serves for both pickup and return, and both service statuses are "0".
        val store = CarRental(address = dongcheng, id = 1, shopName = "东城租车门店", latitude = "39.9140,116.4100")
        val form = XuanCheXinXiEnt(zucheTiem = from, huancheTime = to, quCheMenDian = store, zuCheMenDian = store,
                collectioServiceStatus = "0", returnServiceStatus = "0")
        // Tag 1 opens the car list with the form parcel as the rental form would send it.
        return open(Intent(BaseApplication.context, ZuCheBaseActivity::class.java).putExtra("ZuCheBaseActivityTag", 1).putExtra("xuanCheXinXiEnt", form))
    }

    private fun pick(cars: Activity, type: String, model: String, detailsFirst: Boolean = false) {
        waitFor("the car classes") { texts(cars).contains(type) }
        row(cars, R.id.xuanche_itme_ll, type).performClick()
        waitFor("the models") { texts(cars).contains(model) }
        // detailsFirst stops once the models are listed, so the caller can open a model's details
        // before choosing it.
        if (detailsFirst) return
        row(cars, R.id.xuanchedian1_item_ll, model).performClick()
        waitFor("the quote") { text(cars, R.id.zuche_dingdan_f_feiyong_jine_tv).isNotEmpty() }
    }

    /**
     * Reads the first page, up to 30 orders.
     */
    private fun orders(me: Long) = ask("/findCarRentalOrderList", JSONObject().put("memberInfoId", me).put("page", 0).put("size", 30))
            .getJSONObject("data").getJSONArray("carRentalOrderList")

    @Test
    fun rentsAModelAtThePickupStoreForTheChosenDaysAndFindsTheOrder() {
        val me = logIn("13800005101")
        val main = home("汽车租赁")
        waitFor("the rental form") { RentalCarFragment.insctence.isResumed }
        pickStore(main, R.id.rental_f_zuche_xuanchengshi_ll, "东城租车门店")
        pickStore(main, R.id.rental_f_huanche_xuanchengshi_ll, "西城租车门店")
        pickTime(main, R.id.rental_quche_shijian_ll, 1, 10)
        pickTime(main, R.id.rental_songche_shijian_ll, 3, 10)
        // Pickup on day 1 and return on day 3, both at 10, make two whole days.
        assertEquals("2天0小时", text(main, R.id.rental_f_shijian_zongji))
        click(main, R.id.zuche_f_xuanche_btn)
        val cars = open(started(main))
        waitFor("the car classes") { texts(cars).contains("经济型") }
        // The first class tap fails with the server unreachable; pick below taps it again and must
        // then succeed.
        failsUnreachable { row(cars, R.id.xuanche_itme_ll, "经济型").performClick() }
        // the store's details and latest review on the way
        pick(cars, "经济型", "大众朗逸", detailsFirst = true)
        row(cars, R.id.xuanchedian1_item_ll, "大众朗逸").findViewById<android.view.View>(R.id.xuanchedian1_item_chankan_tv).performClick()
        // The details screen shows the store's phone only by its last four digits.
        waitFor("the store details") { text(cars, R.id.zuche_xingqing_item_weihao_tv) == "尾号5678" }
        assertEquals("东城租车门店", text(cars, R.id.zuche_xq_f_dianming_tv))
        cars.onBackPressed()
        pick(cars, "经济型", "大众朗逸")
        // 2 days × (129 + 30 guarantee) + 20 service
        waitFor("the quote") { text(cars, R.id.zuche_dingdan_f_feiyong_jine_tv) == "338.0" }
        assertEquals(dongcheng, text(cars, R.id.zuche_f_digndan_dizhi_quche_tv))
        // No order exists until submit, so choosing a model only quotes.
        assertEquals(0, orders(me).length())
        failsUnreachable { click(cars, R.id.zuche_dingdan_f_tijiao_tv) }
        click(cars, R.id.zuche_dingdan_f_tijiao_tv)
        waitFor("the payment screen") { text(cars, R.id.zhifu_fragment_heji_tv) == "338.0" }
        val order = orders(me).getJSONObject(0)
        // The order is for model 101, and its return address is the second store's, as picked.
        assertEquals(101L, order.getJSONObject("carModel").getLong("id"))
        val o = order.getJSONObject("carRentalOrder")
        assertEquals(listOf("awaitOrder", dongcheng, "北京市西城区西单北大街100号", "338.0"),
                listOf("carRentalOrderStatus", "collectionAddress", "returnAddress", "favourablePrice").map { o.getString(it) })

        // the order list and the order's details
        val list = open(Intent(main, OrderTypeActivity::class.java).putExtra("orderType", "汽车租赁"))
        // The rental row is found by the order number it shows.
        waitFor("the rental order row") { texts(list).any { it.contains(o.getString("orderNum")) } }
        assertEquals(listOf(o.getString("collectioTime"), o.getString("returnTime")), listOf(R.id.otype_zulin_item_quche_shijian_tv, R.id.otype_zulin_item_huanche_shijian_tv).map { text(list, it) })
        row(list, R.id.zuilin_item_zhuangtai_tv, "待付款").performClick()
        val detail = open(started(list))
        // The details show the order's price with a ￥ sign in front.
        waitFor("the order details") { text(detail, R.id.zuche_dingdan_xq_f_jine) == "￥338.0" }
        assertEquals(dongcheng, text(detail, R.id.zuche_dingdan_xq_f_quche_dizhi_tv))
        assertEquals("确认支付", text(detail, R.id.zuche_dingdan_xq_f_zhuangtai_tv))
    }

    @Test
    fun pointsPayTheOrderWhosePaymentScreenIsOpenNotTheNewestOne() {
        val me = logIn("13800005106")
        // Orders at store 1 for one day from tomorrow at 10, each of the given model.
        fun order(model: Int) = ask("/saveCarRentalOrder", JSONObject().put("memberInfoId", me).put("carRentalId", 1).put("rentalCarsId", 1)
                .put("carModelId", model).put("isCommit", "1").put("startTime", at(1, 10)).put("endTime", at(2, 10)))
        order(101)
        order(102)
        // The list puts the newest first, so b is model 102's order and a is model 101's, which is
        // not the newest.
        val (b, a) = (0..1).map { orders(me).getJSONObject(it).getJSONObject("carRentalOrder") }
        val detail = open(Intent(BaseApplication.context, ZuCheBaseActivity::class.java).putExtra("ZuCheBaseActivityTag", 2)
                .putExtra("CarRentalOrderId", a.getLong("id")))
        waitFor("A's details") { text(detail, R.id.zuche_dingdan_xq_f_zhuangtai_tv) == "确认支付" }
        click(detail, R.id.zuche_dingdan_xq_f_zhuangtai_tv)
        // A one-day order of model 101 comes to 179, and the screen says a coupon can be used.
        waitFor("A's payment screen") { text(detail, R.id.zhifu_fragment_heji_tv) == "179.0" && text(detail, R.id.zhifu_fragment_isyouhui_tv) == "有可用优惠券" }
        // Choosing points asks for confirmation in a dialog before paying.
        click(detail, R.id.zhifu_fragment_jifen_s)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.queren_tv).performClick()
        waitFor("paid") { ShadowToast.getTextOfLatestToast()?.startsWith("支付成功") == true }
        val status = (0..1).associate { orders(me).getJSONObject(it).getJSONObject("carRentalOrder").let { o -> o.getLong("id") to o.getString("carRentalOrderStatus") } }
        // Only the order whose payment screen was open is paid; the other still awaits payment.
        assertEquals(mapOf(a.getLong("id") to "haveOrder", b.getLong("id") to "awaitOrder"), status)
    }

    @Test
    fun theFormAsksForTimesOfAnHourOrMoreAndForTheStores() {
        logIn("13800005102")
        val main = home("汽车租赁")
        waitFor("the rental form") { RentalCarFragment.insctence.isResumed }
        click(main, R.id.zuche_f_xuanche_btn)
        // Going on with no times refuses with a toast.
        assertEquals("您还未选择租车时间", ShadowToast.getTextOfLatestToast())
        pickTime(main, R.id.rental_quche_shijian_ll, 1, 10)
        pickTime(main, R.id.rental_songche_shijian_ll, 1, 10)
        assertEquals("租车不能小于1小时", ShadowToast.getTextOfLatestToast())
        // A return time equal to the pickup time is refused and the return field is cleared.
        assertEquals("", text(main, R.id.rental_f_huanche_shijian_tv))
        pickTime(main, R.id.rental_songche_shijian_ll, 1, 11)
        assertEquals("0天1小时", text(main, R.id.rental_f_shijian_zongji))
        click(main, R.id.zuche_f_xuanche_btn)
        assertEquals("您还未选择取车点", ShadowToast.getTextOfLatestToast())
        // Going on with times set but no store starts no screen.
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun aModelRentedOutOverlappingTimesCannotBeOrderedAgain() {
        val other = logIn("13800005103")
        // Another member rents model 104 at store 1 from day 1 to day 3, so the days 2 to 4 asked
        // for below overlap it.
        assertEquals(200, ask("/saveCarRentalOrder", JSONObject().put("memberInfoId", other).put("carRentalId", 1).put("rentalCarsId", 3)
                .put("carModelId", 104).put("isCommit", "1").put("startTime", at(1, 10)).put("endTime", at(3, 10))).getInt("code"))
        val me = logIn("13800005104")
        val cars = carList(at(2, 10), at(4, 10))
        pick(cars, "SUV", "日产奇骏")
        click(cars, R.id.zuche_dingdan_f_tijiao_tv)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "该时段此车型已租完" }
        assertEquals(0, orders(me).length())
        // The refusal leaves no order and never reaches the payment screen, whose total stays
        // empty.
        assertEquals("", text(cars, R.id.zhifu_fragment_heji_tv))
    }

    @Test
    fun doorDeliveryNeedsAnAddressAndIsCharged() {
        val me = logIn("13800005105")
        val cars = carList(at(1, 10), at(2, 10))
        pick(cars, "经济型", "大众朗逸")
        // One day is 129 + 30 + 20 = 179, before delivery.
        assertEquals("179.0", text(cars, R.id.zuche_dingdan_f_feiyong_jine_tv))
        // Turns on door delivery, which makes a delivery address required.
        click(cars, R.id.zuche_dingdan_f_rl)
        click(cars, R.id.zuche_dingdan_f_tijiao_tv)
        assertEquals("请先选择送车地址", ShadowToast.getTextOfLatestToast())
        click(cars, R.id.zuche_dingdan_f_songche_dizhi_tv)
        // The address comes back through result code 1, like the city search, with its
        // coordinates.
        shadowOf(cars).receiveResult(started(cars), 1, Intent().putExtra("city", "北京市王府井大街1号").putExtra("city1", "北京市")
                .putExtra("latitude", 39.917).putExtra("longitude", 116.41))
        // one day: 129 + 30 + 20, and the store's delivery fee of 30
        waitFor("the quote with delivery") { text(cars, R.id.zuche_dingdan_f_feiyong_jine_tv) == "209.0" }
        click(cars, R.id.zuche_dingdan_f_tijiao_tv)
        waitFor("the order") { orders(me).length() == 1 }
        val o = orders(me).getJSONObject(0).getJSONObject("carRentalOrder")
        // The order keeps the delivery address, its point as latitude,longitude, and the price
        // with the delivery fee.
        assertEquals(listOf("北京市王府井大街1号", "39.917,116.41", "209.0"), listOf("carDoorAddress", "carDoorPoint", "favourablePrice").map { o.getString(it) })
    }
}
