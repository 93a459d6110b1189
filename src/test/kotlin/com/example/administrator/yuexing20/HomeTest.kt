package com.example.administrator.yuexing20

import android.support.design.widget.TabLayout
import android.widget.ImageView
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    @Test
    fun homeShowsTheServerServicesOfTheCityAndTheirNearbyItems() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        waitFor("the service tabs") { tabs.tabCount > 0 }

        val served = ask("/findServiceTypeList", JSONObject().put("areaNme", "北京市")).getJSONArray("data")
        val names = (0 until served.length()).map { served.getJSONObject(it).getString("serviceName") }
        assertEquals(names, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(names.indexOf("出租车"))!!.select()
        val map = TailoredFragment.insctence.view!!.findViewById<TextureMapView>(R.id.map_tailoredview).map
        val nearby = ask("/findAroundSearch", JSONObject().put("serviceTypeId", served.getJSONObject(names.indexOf("出租车")).getInt("id"))
                .put("center", "${BaseApplication.bdLocation!!.latitude},${BaseApplication.bdLocation!!.longitude}")).getJSONObject("data").getJSONArray("dataArray")
        val taxis = (0 until nearby.length()).map { nearby.getJSONObject(it).let { t -> "${t.getString("latitude").toDouble()},${t.getString("longitude").toDouble()}" } }
        assertTrue(taxis.isNotEmpty())
        waitFor("the nearby taxis on the map") {
            map.markers.map { "${it.position.latitude},${it.position.longitude}" }.containsAll(taxis)
        }

        main.findViewById<ImageView>(R.id.main_home_menu).performClick()
        assertEquals(LogInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
