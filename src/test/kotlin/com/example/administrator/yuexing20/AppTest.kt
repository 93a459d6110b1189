package com.example.administrator.yuexing20

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.service.MyHuiFuService
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import rx.schedulers.Schedulers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * Runs the app on Robolectric against the backend stand-in, started in-process on a free port.
 * Before each test the device has GPS on and the app's permissions granted, and the app points
 * at the server as LogInFragment's server dialog does it (preferences IP, WebIP and GongXiangIP
 * and the live addresses).
 */
abstract class AppTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }

        /** Points the running app at a backend, as the server dialog of LogInFragment does. */
        fun pointAt(url: String) {
            SharedPreferenceUtil.write2preference(BaseApplication.context, "IP", url)
            SharedPreferenceUtil.write2preference(BaseApplication.context, "WebIP", url)
            SharedPreferenceUtil.write2preference(BaseApplication.context, "GongXiangIP", url)
            BaseApplication.IP = url
            APIService.https = url
            BaseApplication.webIP = url
            APIService.webHttps = url
            APIService.httpsGongXiang = url
        }

        /** A device with GPS on that granted the permissions MainActivity asks for. */
        /**
         * Taps with the backend unreachable (an address on this machine where no server listens any more): the screen
         * closes its loading dialog and tells the user. The app is then pointed at the backend again.
         */
        fun failsUnreachable(tap: () -> Unit) {
            pointAt("http://127.0.0.1:${BackendServer.start(0).let { val port = it.port(); it.stop(); port }}")
            ShadowToast.reset()
            tap()
            waitFor("the failure told") { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后重试" }
            assertFalse(InitLoginingDlg.isShowing())
            pointAt("http://127.0.0.1:${server.port()}")
        }

        fun prepareDevice() {
            val app = BaseApplication.insctence
            shadowOf(app).grantPermissions(*MainActivity.PERMISSIONS)
            val locationManager = app.getSystemService(LocationManager::class.java)
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // Robolectric does not create a bound service itself: bind MainActivity to the real one.
            val service = Robolectric.buildService(MyHuiFuService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyHuiFuService::class.java),
                    service.onBind(Intent(app, MyHuiFuService::class.java)))
        }

        /** Runs the main looper and lets background requests finish until the condition holds. */
        fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!condition()) {
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /** The texts of the visible views under a root, depth first. */
        fun texts(root: View): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }

        fun texts(activity: Activity) = texts(activity.window.decorView)

        /**
         * A member logged in as the login screens leave one: the server's login reply for that
         * phone, stored by SharedPreferenceUtil.writeInfoSp. Returns the member id.
         */
        fun logIn(phone: String): Long {
            ask("/getCode", JSONObject().put("mobile", phone))
            val reply = ask("/codeLogin", JSONObject().put("mobile", phone).put("code", server.codeFor(phone)))
            val login: HttpInEnty<Data> = Gson().fromJson(reply.toString(), object : TypeToken<HttpInEnty<Data>>() {}.type)
            SharedPreferenceUtil.writeInfoSp(login)
            return login.data!!.id!!
        }

        /** Asks the server directly, the way the app's requests are encoded, for what it holds. */
        fun ask(path: String, param: JSONObject): JSONObject {
            val query = "token=" + BaseApplication.token + "&param=" + URLEncoder.encode(param.toString(), "UTF-8")
            val connection = URL("http://127.0.0.1:${server.port()}$path?$query").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            return JSONObject(connection.inputStream.bufferedReader().readText())
        }
    }

    /**
     * What earlier tests leave is dropped, as a new process would have it: their timers (MyHuiFuService's trip poll is
     * never unbound under Robolectric; sent for a member the current server lacks, it logs the test's member out) and
     * EventBus's default instance (screens never destroyed stay subscribed, and its main-thread poster stays stuck when
     * a test ended with one of its messages unrun), the unfinished-order flag the poll set for an earlier member, and
     * each screen's shared fragment (its companion's insctence), which stays with an activity an earlier test left open.
     */
    protected val opened = ArrayList<ActivityController<out Activity>>()

    /** The {serviceName: id} table MainActivity keeps from /findServiceTypeList. */
    fun servicesLoaded() {
        val types = ask("/findServiceTypeList", JSONObject().put("areaNme", "北京市")).getJSONArray("data")
        BaseApplication.findListJson = JSONObject((0 until types.length()).map { types.getJSONObject(it) }.associate { it.getString("serviceName") to it.getInt("id") })
    }

    /** Opens a screen as Android does (created, started, resumed); it is closed when the test ends. */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A =
            Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** Leaves a screen for good, as the back key does. */
    fun leave(a: Activity) = opened.first { it.get() === a }.also { opened.remove(it) }.pause().stop().destroy()

    /**
     * Backs out of every screen still open (finishing, so no view state is kept on the shared fragments) and runs
     * what they left on the main looper.
     */
    @After
    fun closeScreens() {
        opened.reversed().forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        opened.clear()
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Before
    fun startApp() {
        Schedulers.shutdown()
        Schedulers.start()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        BaseApplication.isOrderTag = false
        BaseApplication.getVersionTag = false // the version check at the start is HomeTest's own
        val pkg = TailoredFragment::class.java.`package`.name
        File(TailoredFragment::class.java.classLoader.getResource(pkg.replace('.', '/'))!!.toURI()).list()!!
                .filter { it.endsWith(".class") && !it.contains('$') }.map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
                .forEach { c -> runCatching { c.getDeclaredField("insctence").apply { isAccessible = true }.set(null, c.newInstance()) } }
        prepareDevice()
        pointAt("http://127.0.0.1:${server.port()}")
    }
}
