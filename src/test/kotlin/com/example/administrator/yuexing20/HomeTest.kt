package com.example.administrator.yuexing20

import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.widget.ImageView
import com.baidu.mapapi.map.TextureMapView
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import com.example.administrator.yuexing20.fragment.fragment.YoHuZhiNanFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Before each test, AppTest grants the permissions, turns GPS on and points the app at the server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    @Test
    fun homeShowsTheServerServicesOfTheCityAndTheirNearbyItems() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        waitFor("the service tabs") { tabs.tabCount > 0 }

        // The query uses the same city as the app, so these names are the ones the tabs should
        // carry.
        val served = ask("/findServiceTypeList", JSONObject().put("areaNme", "北京市")).getJSONArray("data")
        val names = (0 until served.length()).map { served.getJSONObject(it).getString("serviceName") }
        // The order must match too, not just the set, because the taxi tab is picked below by its
        // index in this list.
        assertEquals(names, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(names.indexOf("出租车"))!!.select()
        // The map is taken from TailoredFragment's shared instance; the !! fails if that fragment
        // has no view yet.
        val map = TailoredFragment.insctence.view!!.findViewById<TextureMapView>(R.id.map_tailoredview).map
        // The query centres on the app's own located position, so it yields the same taxis the app
        // asked for.
        val nearby = ask("/findAroundSearch", JSONObject().put("serviceTypeId", served.getJSONObject(names.indexOf("出租车")).getInt("id"))
                .put("center", "${BaseApplication.bdLocation!!.latitude},${BaseApplication.bdLocation!!.longitude}")).getJSONObject("data").getJSONArray("dataArray")
        val taxis = (0 until nearby.length()).map { nearby.getJSONObject(it).let { t -> "${t.getString("latitude").toDouble()},${t.getString("longitude").toDouble()}" } }
        assertTrue(taxis.isNotEmpty())
        // containsAll lets other markers stand on the map as well.
        waitFor("the nearby taxis on the map") {
            map.markers.map { "${it.position.latitude},${it.position.longitude}" }.containsAll(taxis)
        }

        main.findViewById<ImageView>(R.id.main_home_menu).performClick()
        // nextStartedActivity also removes that intent from the queue of started activities.
        assertEquals(LogInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStartOffersTheNewerVersionAndItsConfirmOpensTheDownload() {
        BaseApplication.getVersionTag = true // as in a new process
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog shows only once the version reply has come back, so the looper is pumped
        // until then.
        waitFor("the version dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val newer = ask("/getVersions", JSONObject().put("num", 1).put("versionType", "andriod").put("userType", "passenger"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // startsWith allows the dialog text to carry more after the server's msg.
        assertTrue(texts(dialog.window!!.decorView).any { it.startsWith(newer.getString("msg")) })
        // Showing the check clears the flag, so the check runs once per process.
        assertFalse(BaseApplication.getVersionTag)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming opens the server's download url as an ACTION_VIEW intent, which may be
        // started later than the click.
        waitFor("the download page") { shadowOf(main).peekNextStartedActivity() != null }
        val download = shadowOf(main).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, newer.getJSONObject("data").getJSONObject("versions").getString("url")), listOf(download.action, download.dataString))
    }

    @Test
    fun backOnTheVotePageGoesBackToItsListThenAsksBeforeLeaving() {
        logIn("13800000301")
        BaseApplication.webUrl = "" // as in a new process
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This marks the start of the 2-second window in which back leaves at once.
        val created = System.currentTimeMillis()
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        waitFor("the service tabs") { tabs.tabCount > 0 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "投票" }.select()
        waitFor("the vote page") { YoHuZhiNanFragment.insctence.isResumed }
        Thread.sleep(maxOf(0, created + 2100 - System.currentTimeMillis())) // Back within 2 s of the start leaves at once
        ShadowToast.reset()
        // The first back goes back within the vote page. webUrl becomes the list address carrying
        // the member's phone, and no toast shows.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("http://v.host.example/competition/list/5.jhtml?userPhone=13800000301", BaseApplication.webUrl)
        assertNull(ShadowToast.getTextOfLatestToast())
        // At the list, back only asks for a second press before leaving.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
    }
}
