/*
 * Runs the account screens (login, registration, password change, settings and the server-address
 * dialog) under Robolectric against a local backend. Each test checks what the screens show and
 * what the server and the shared preferences hold afterwards. Tests type into views, click, and
 * wait for fragments, toasts or started activities, while ask() calls the backend directly to set
 * up accounts or check the outcome. A MyHuiFuService is bound before each test and unbound after
 * it. logInScreen also unbinds it early, as Android does when MainActivity pauses under the login
 * screen.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.SheZhiActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.AutoCodeFragment
import com.example.administrator.yuexing20.fragment.fragment.LogInSetFragment
import com.example.administrator.yuexing20.fragment.fragment.SetLoginPassFragment
import com.example.administrator.yuexing20.fragment.fragment.SheZhiFragment
import com.example.administrator.yuexing20.fragment.fragment.XiuGaiMiMaFragment
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.VerificationCodeView
import com.example.administrator.yuexing20.service.MyHuiFuService
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import backend.BackendServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    private lateinit var huiFu: MyHuiFuService

    /** MainActivity's trip poll, bound to a service this class can unbind as Android does when MainActivity pauses. */
    @Before
    fun bindTripPoll() {
        val app = BaseApplication.insctence
        // Registering the service's binder for its ComponentName means a bindService from the app
        // to MyHuiFuService gets this instance.
        huiFu = Robolectric.buildService(MyHuiFuService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyHuiFuService::class.java),
                huiFu.onBind(Intent(app, MyHuiFuService::class.java)))
    }

    @After
    fun unbindTripPoll() {
        // Runs after every test, including tests whose logInScreen already unbound the service.
        huiFu.onUnbind(Intent())
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun shown(f: Fragment, what: String) = waitFor(what) { f.isResumed }
    private fun click(a: Activity, id: Int) {
        // Clearing toasts before the click means a following toast() wait only matches a toast
        // raised by this click.
        ShadowToast.reset()
        // performClick returns true only when a click listener is set, so a view that was never
        // wired fails the test here.
        assertTrue(a.findViewById<View>(id).performClick())
    }
    /**
     * Matches only the latest toast, and only by exact text.
     */
    private fun toast(text: String) = waitFor("the toast $text") { ShadowToast.getTextOfLatestToast() == text }
    /**
     * The preferences file named after the package, from which these tests read isLogIn, id,
     * phone, token and the host addresses.
     */
    private fun prefs() = BaseApplication.context.getSharedPreferences(BaseApplication.context.packageName, Context.MODE_PRIVATE)

    /** A phone registered with a password, made on the server as the registration screens make it. */
    private fun register(phone: String, password: String): Long {
        // Follows the app's order: request a code, verify it with the code the server issued, then
        // set the password. It returns the member id from the reply's data.
        ask("/getCode", JSONObject().put("mobile", phone))
        ask("/verificationCode", JSONObject().put("mobile", phone).put("code", server.codeFor(phone)))
        return ask("/setPassword", JSONObject().put("mobile", phone).put("passWord", password)).getJSONObject("data").getLong("id")
    }

    private fun passwordLogin(phone: String, password: String) =
            ask("/passwordLogin", JSONObject().put("mobile", phone).put("passWord", password))

    private fun enterPhone(logIn: Activity, phone: String) {
        type(logIn, R.id.login_phonename_et, phone)
        click(logIn, R.id.login_btn_bak)
    }

    private fun typeCode(logIn: Activity, code: String) {
        val boxes = logIn.findViewById<VerificationCodeView>(R.id.verificationcodeview)
        // Puts each character into the child box at the same index, so "1234" fills four boxes
        // from the left.
        code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
    }

    /**
     * peek leaves the intent queued, so a later nextStartedActivity can still read it.
     */
    private fun startedNext(from: Activity) = shadowOf(from).peekNextStartedActivity()?.component?.className

    /** The home screen's head icon opens the login screen; home pauses under it, and Android then stops its trip poll. */
    private fun logInScreen(): Activity {
        // Recorded in opened alongside the test's other activities.
        val home = Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.setup()
        click(home.get(), R.id.main_home_menu)
        val logIn = launch(LogInActivity::class.java, shadowOf(home.get()).nextStartedActivity)
        home.pause()
        // Stopping the poll here keeps it from running alongside the login screen during these
        // tests.
        huiFu.onUnbind(Intent())
        return logIn
    }

    /** PersonalActivity → 设置 (PCFChildeFragment → SheZhiFragment). */
    private fun settings(): Activity {
        val personal = launch(PersonalActivity::class.java)
        click(personal, R.id.plf_shezhi_tv)
        shown(SheZhiFragment.insctence, "the settings")
        return personal
    }

    @Test
    fun newPhoneRegistersWithTheSmsCodeAndAPasswordAndIsLoggedIn() {
        val phone = "13800000001"
        val logIn = logInScreen()
        enterPhone(logIn, phone)
        shown(AutoCodeFragment.insctence, "the SMS code screen")
        waitFor("the SMS code") { server.codeFor(phone) != null }
        typeCode(logIn, server.codeFor(phone))
        shown(SetLoginPassFragment.insctence, "the password screen")
        type(logIn, R.id.setlp_et, "yuexing2019")
        click(logIn, R.id.setlp_set_ok_btn)
        waitFor("the home screen again") { startedNext(logIn) == MainActivity::class.java.name }
        assertTrue(prefs().getBoolean("isLogIn", false))
        assertEquals(phone, prefs().getString("phone", null))
        // The stored token is the server's session: asked by token alone, the server knows the member.
        assertEquals(200, ask("/findFerence", JSONObject()).getInt("code"))
        val login = passwordLogin(phone, "yuexing2019")
        assertEquals(200, login.getInt("code"))
        // The id kept in preferences must equal the id the server returns for this phone.
        assertEquals(login.getJSONObject("data").getLong("id"), prefs().getLong("id", 0))
        // detection answers 200 for a registered phone; the bad-registration test expects 201 for
        // a phone never finished.
        assertEquals(200, ask("/detection", JSONObject().put("mobile", phone)).getInt("code"))
    }

    @Test
    fun registeredPhoneLogsInWithItsPasswordAndNotWithAWrongOne() {
        val phone = "13800000002"
        val id = register(phone, "first2019pw")
        val logIn = logInScreen()
        // Unreachable server: the loading dialog closes and the user is told, so the phone can be sent again.
        failsUnreachable { enterPhone(logIn, phone) }
        enterPhone(logIn, phone)
        shown(LogInSetFragment.insctence, "the password screen")

        type(logIn, R.id.log_in_set, "wrong2019pw")
        failsUnreachable { click(logIn, R.id.longin_set_ok_btn) }
        click(logIn, R.id.longin_set_ok_btn)
        // The expected toast is whatever msg the server returns for this wrong password, fetched
        // by a direct call.
        toast(passwordLogin(phone, "wrong2019pw").getString("msg"))
        // a login reply without the member's data leaves no logged-in mark either
        runCatching { SharedPreferenceUtil.writeInfoSp(HttpInEnty()) }
        assertFalse(prefs().getBoolean("isLogIn", false))
        // After the refusal the user is still on the password screen.
        assertTrue(LogInSetFragment.insctence.isResumed)

        type(logIn, R.id.log_in_set, "first2019pw")
        click(logIn, R.id.longin_set_ok_btn)
        waitFor("back on the home screen") { logIn.isFinishing }
        assertTrue(prefs().getBoolean("isLogIn", false))
        assertEquals(id, prefs().getLong("id", 0))
        assertEquals(phone, prefs().getString("phone", null))
    }

    @Test
    fun passwordChangedInAccountSecurityLogsInAndTheOldOneNoLonger() {
        val phone = "13800000003"
        register(phone, "old2019pass")
        logIn(phone)
        val personal = settings()
        click(personal, R.id.shezhi_anquan_tv)
        val security = launch(SheZhiActivity::class.java, shadowOf(personal).nextStartedActivity)
        assertTrue(texts(security).contains("账号安全"))
        click(security, R.id.she_zhi_xiugai_tv)
        shown(XiuGaiMiMaFragment.insctence, "the password change")
        type(security, R.id.jiu_et, "old2019pass")
        type(security, R.id.xin_et, "new2019pass")
        click(security, R.id.gai_mi_ma_ok_btn)
        // The settings screen finishing is taken as the change having been saved.
        waitFor("the change saved") { security.isFinishing }

        assertEquals(200, passwordLogin(phone, "new2019pass").getInt("code"))
        // After the change, the new password logs in with 200 and the old one is refused with 201.
        assertEquals(201, passwordLogin(phone, "old2019pass").getInt("code"))
    }

    @Test
    fun theServerDialogPointsEachHostAtItsAddressAndTheNextStartReadsThem() {
        val logIn = logInScreen()
        // Six taps on test_ip open the address dialog.
        repeat(6) { logIn.findViewById<View>(R.id.test_ip).performClick() }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val main = "http://127.0.0.1:${server.port()}"
        val shared = "http://localhost:${server.port()}"
        dialog.findViewById<EditText>(R.id.ip_test_et).setText(main)
        dialog.findViewById<EditText>(R.id.webip_test_et).setText(main)
        dialog.findViewById<EditText>(R.id.gongxiangip_test_et).setText(shared)
        dialog.findViewById<View>(R.id.dialog_queren_but).performClick()
        // Each host is saved in its own preferences key and applied to APIService at once.
        assertEquals(listOf(main, main, shared), listOf("IP", "WebIP", "GongXiangIP").map { prefs().getString(it, null) })
        assertEquals(listOf(main, main, shared), listOf(APIService.https, APIService.webHttps, APIService.httpsGongXiang))
        APIService.httpsGongXiang = "http://api.shared.example" // a new process, started again
        // Starting the application again must read the saved address back over the value just set.
        BaseApplication.insctence.onCreate()
        assertEquals(shared, APIService.httpsGongXiang)
    }

    @Test
    fun settingsOfferTheNewerVersionAndLogOut() {
        logIn("13800000004")
        val personal = settings()
        click(personal, R.id.she_zhi_banben_tv)
        waitFor("the version dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Asks the server for the same version data the app fetches, so the dialog text and the
        // download url can be compared with it.
        val newer = ask("/getVersions", JSONObject().put("num", 1).put("versionType", "andriod").put("userType", "passenger"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(newer.getString("msg"), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the download page") { shadowOf(personal).peekNextStartedActivity() != null }
        val download = shadowOf(personal).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(newer.getJSONObject("data").getJSONObject("versions").getString("url"), download.dataString)

        click(personal, R.id.tuichu_denglu_btn)
        assertFalse(BaseApplication.isLogIn)
        assertFalse(prefs().contains("id"))
        // After logging out, the token falls back to "123456" and the id is removed from
        // preferences.
        assertEquals("123456", BaseApplication.token)
        val home = shadowOf(personal).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TASK so no earlier screen stays
        // underneath it.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun registrationRefusesABadPhoneAWrongCodeAndABadPassword() {
        val phone = "13800000005"
        val logIn = launch(LogInActivity::class.java)
        // A ten-digit number is refused before any code is sent.
        enterPhone(logIn, "1380000000")
        toast("请输入正确的手机号码")
        enterPhone(logIn, phone)
        shown(AutoCodeFragment.insctence, "the SMS code screen")
        waitFor("the SMS code") { server.codeFor(phone) != null }
        // Shifts the real code by one and wraps within four digits: "0420" becomes "0421" and
        // "9999" becomes "0000", so the result is always a wrong four-digit code.
        val wrong = ((server.codeFor(phone).toInt() + 1) % 10000).toString().padStart(4, '0')
        typeCode(logIn, wrong)
        toast("验证码错误")
        assertTrue(AutoCodeFragment.insctence.isResumed)

        // Clears the boxes so the right code can be typed from the first box again.
        logIn.findViewById<VerificationCodeView>(R.id.verificationcodeview).delete()
        typeCode(logIn, server.codeFor(phone))
        shown(SetLoginPassFragment.insctence, "the password screen")
        type(logIn, R.id.setlp_et, "yx12345")
        click(logIn, R.id.setlp_set_ok_btn)
        // Seven characters are refused locally, since the password must be 8 to 16 characters.
        toast("设置密码必须为8-16位字符")
        // The phone is still not registered, so detection answers 201.
        assertEquals(201, ask("/detection", JSONObject().put("mobile", phone)).getInt("code"))
        // The verification was used up on another device: the server refuses, and this one stays logged out.
        ask("/setPassword", JSONObject().put("mobile", phone).put("passWord", "elsewhere2019"))
        type(logIn, R.id.setlp_et, "yuexing2019")
        click(logIn, R.id.setlp_set_ok_btn)
        toast("请先验证手机号")
        assertFalse(prefs().getBoolean("isLogIn", false))
        assertFalse(prefs().contains("token"))
        assertEquals(201, passwordLogin(phone, "yuexing2019").getInt("code"))
    }

    @Test
    fun tripPollLogsOutAMemberTheServerNoLongerKnows() {
        logIn("13800000006")
        // The backend lost its members (a restart): the stored login is stale.
        val fresh = BackendServer.start(0)
        try {
            // Points the app at a backend with no members, so the stored id is unknown there.
            pointAt("http://127.0.0.1:${fresh.port()}")
            val home = launch(MainActivity::class.java)
            // The trip poll on the home screen should report the unknown member and open the login
            // screen; the 20000 passed here gives it longer to get there.
            waitFor("the logout", 20000) { startedNext(home) == LogInActivity::class.java.name }
            assertEquals("用户不存在或登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
            assertFalse(BaseApplication.isLogIn)
            assertFalse(prefs().getBoolean("isLogIn", false))
            assertFalse(prefs().contains("id"))
        } finally {
            fresh.stop()
        }
    }
}
