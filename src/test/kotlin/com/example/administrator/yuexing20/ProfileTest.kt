/*
 * Robolectric tests for the personal centre: referrer, nickname and head photo, travel preference,
 * emergency contact, saved passengers and the member's cars. Each test logs a member in, drives
 * screens by clicks and typed text, and hands the results of started activities back by hand
 * through receiveResult. It then checks the server through ask or onServer, and the shared
 * preferences the app writes. Because click resets the toast record first, a toast check after a
 * click can only match a toast raised since that click.
 */
package com.example.administrator.yuexing20

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.example.administrator.yuexing20.activity.activity.LinkmanActivity
import com.example.administrator.yuexing20.activity.activity.PassengerInformationActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.PreferenceActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.activity.activity.TingCheActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.ChangeUserTileFragment
import com.example.administrator.yuexing20.fragment.fragment.PersonalCFragment
import com.example.administrator.yuexing20.fragment.myview.VerificationCodeView
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * Clearing toasts first stops an earlier toast from satisfying the next toast wait. The
     * assertion fails if the view has no click listener.
     */
    private fun click(v: View) {
        ShadowToast.reset()
        assertTrue(v.performClick())
    }
    private fun click(a: Activity, id: Int) = click(a.findViewById<View>(id))
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun shown(f: Fragment, what: String) = waitFor(what) { f.isResumed }
    private fun toast(text: String) = waitFor("the toast $text") { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Reads the preferences file named after the package in private mode (0); returns null when
     * the key was never written.
     */
    private fun pref(key: String) = BaseApplication.context.getSharedPreferences(BaseApplication.context.packageName, 0).getString(key, null)

    /** The member as the server holds it (its login reply for that phone). */
    private fun onServer(phone: String): JSONObject {
        // A code is requested first so that the server has one to give back through codeFor for
        // the login.
        ask("/getCode", JSONObject().put("mobile", phone))
        return ask("/codeLogin", JSONObject().put("mobile", phone).put("code", server.codeFor(phone))).getJSONObject("data")
    }

    /**
     * Waits for the entry, since it is shown only after the member's referrer state is known. It
     * returns the latest platform AlertDialog, the one the click opened.
     */
    private fun referrerDialog(personal: Activity): android.app.AlertDialog {
        waitFor("the referrer entry") { personal.findViewById<View>(R.id.personal_f_yaoqing_tv).visibility == View.VISIBLE }
        click(personal, R.id.personal_f_yaoqing_tv)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun personalCentreSavesTheReferrerTheNicknameAndTheHeadPhoto() {
        val phone = "13900000001"
        val id = logIn(phone)
        val personal = launch(PersonalActivity::class.java)
        assertTrue(texts(personal).contains("0001"))
        val dialog = referrerDialog(personal)
        dialog.findViewById<EditText>(R.id.personal_f_yaoqing_et).setText("13700000001")
        click(dialog.findViewById<View>(R.id.personal_f_tijiao_tv))
        // Setting a referrer closes the dialog and hides the entry for good.
        toast("推荐人填写成功")
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, personal.findViewById<View>(R.id.personal_f_yaoqing_tv).visibility)
        val referrer = ask("/findFerence", JSONObject().put("memberInfoId", id))
        // The referrer query answers 201 once a referrer is set; the last test expects 200 when
        // none is.
        assertEquals(201, referrer.getInt("code"))
        assertEquals("13700000001", referrer.getJSONObject("data").getString("userPhone"))

        click(personal, R.id.person_touxiang_lv)
        // The editor fragment is reached through its static instance, which the click must have
        // resumed.
        shown(ChangeUserTileFragment.insctence, "the profile editor")
        type(personal, R.id.cut_nicheng_et, "小悦")
        click(personal, R.id.cut_huantu_tv)
        // Changing the photo starts a content pick for a result, answered below with a file Uri as
        // if the user had picked it.
        val pick = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A 300-byte file of a fixed pattern; toByte wraps values over 127.
        val photo = File.createTempFile("head", ".png").apply { writeBytes(ByteArray(300) { (it * 7).toByte() }) }
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        click(personal, R.id.cut_ok_btn)
        waitFor("back in the personal centre") { PersonalCFragment.insctence.isResumed }

        val member = onServer(phone)
        assertEquals("小悦", member.getString("nickname"))
        assertEquals("小悦", pref("UserName"))
        assertTrue(member.getString("head").startsWith("http"))
        assertEquals(member.getString("head"), pref("Head"))
        // The head URL on the server serves back exactly the bytes picked, so the photo was
        // uploaded unchanged.
        assertArrayEquals(photo.readBytes(), URL(member.getString("head")).readBytes())
    }

    @Test
    fun travelPreferenceEmergencyContactAndPassengersAreSaved() {
        val phone = "13900000002"
        val id = logIn(phone)
        val personal = launch(PersonalActivity::class.java)
        click(personal, R.id.plf_xingbie_tv)
        val preference = launch(PreferenceActivity::class.java, shadowOf(personal).nextStartedActivity)
        // The first radio button is the preference checked before anything is saved.
        assertTrue(preference.findViewById<RadioButton>(R.id.prefer_radio1).isChecked)
        preference.findViewById<RadioButton>(R.id.prefer_radio2).performClick()
        // A save with the server unreachable is followed by a second one that must succeed.
        failsUnreachable { click(preference, R.id.prefer_ok_btn) }
        click(preference, R.id.prefer_ok_btn)
        waitFor("the preference saved") { preference.isFinishing }
        // The screen hands the chosen preference back by its display text, while the server stores
        // its own value.
        assertEquals("指定女司机", shadowOf(preference).resultIntent.getStringExtra("preset"))
        assertEquals("assignWomenDrivers", onServer(phone).getString("preference"))
        // A newly opened preference screen shows the saved choice checked.
        assertTrue(launch(PreferenceActivity::class.java).findViewById<RadioButton>(R.id.prefer_radio2).isChecked)

        assertEquals("紧急联系人:未设置", personal.findViewById<TextView>(R.id.per_urgency_tv).text.toString())
        click(personal, R.id.per_urgency_tv)
        val request = shadowOf(personal).nextStartedActivityForResult
        val linkman = launch(LinkmanActivity::class.java, request.intent)
        type(linkman, R.id.linkman_lianxiren_tv, "张三")
        type(linkman, R.id.linkman_jinji_haoma, "13700000002")
        click(linkman, R.id.linkman_ok_btn)
        waitFor("the emergency contact saved") { linkman.isFinishing }
        // The contact's result is forwarded to the personal centre by hand, as its
        // onActivityResult would receive it.
        shadowOf(personal).receiveResult(request.intent, shadowOf(linkman).resultCode, shadowOf(linkman).resultIntent)
        assertEquals("紧急联系人:张三:13700000002", personal.findViewById<TextView>(R.id.per_urgency_tv).text.toString())
        // The contact is kept locally as name:phone, the same form the label shows.
        assertEquals("张三:13700000002", pref("phoneUser"))

        val passengers = launch(PassengerInformationActivity::class.java)
        type(passengers, R.id.passenger_phone_name_et, "李四")
        type(passengers, R.id.passenger_phone_et, "13700000003")
        failsUnreachable { click(passengers, R.id.passe_ok_btn) }
        click(passengers, R.id.passe_ok_btn)
        waitFor("the passenger saved") { passengers.isFinishing }
        assertEquals("李四", shadowOf(passengers).resultIntent.getStringExtra("callName"))
        // Index 0 is the only contact, the one just saved.
        val saved = ask("/findCallContactList", JSONObject().put("memberInfoId", id)).getJSONArray("data").getJSONObject(0)
        assertEquals("李四", saved.getString("callName"))
        assertEquals("13700000003", saved.getString("callPhone"))
        val again = launch(PassengerInformationActivity::class.java)
        waitFor("the saved passenger listed") { texts(again).containsAll(listOf("李四", "13700000003")) }
        val list = again.findViewById<ListView>(R.id.passe_lv)
        // Tapping a listed passenger fills the form's phone field from it.
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals("13700000003", again.findViewById<EditText>(R.id.passenger_phone_et).text.toString())
    }

    @Test
    fun memberAddsACarAndDeletesIt() {
        val id = logIn("13900000003")
        // TabBaseActivity opened with tag 800 is the car list screen, and its intent is reused
        // later to reopen it.
        val parking = launch(TabBaseActivity::class.java,
                Intent(BaseApplication.context, TabBaseActivity::class.java).putExtra("TabBaseActivityTag", 800))
        // The no-car cover is visible while the member has no car.
        waitFor("no car yet") { parking.findViewById<View>(R.id.che_liang_rl).visibility == View.VISIBLE }
        click(parking, R.id.cheliang_tianjia_btn)
        val request = shadowOf(parking).nextStartedActivityForResult
        val add = launch(TingCheActivity::class.java, request.intent)
        val boxes = add.findViewById<VerificationCodeView>(R.id.verificationcodeview)
        "京A12345".forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
        failsUnreachable { click(add, R.id.cheliang_tianjia_btn) }
        click(add, R.id.cheliang_tianjia_btn)
        waitFor("the car saved") { add.isFinishing }
        shadowOf(parking).receiveResult(request.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        waitFor("the car listed") { texts(parking).contains("京A12345") }
        val cars = ask("/findMemberCarByMemberInfo", JSONObject().put("memberInfoId", id)).getJSONArray("data")
        assertEquals("京A12345", cars.getJSONObject(0).getJSONObject("memberCar").getString("carNum"))

        // A car picked on a screen since closed is not the one deleted on the next screen.
        click(parking, R.id.cheliang_cardview)
        leave(parking)
        ask("/saveMemberCar", JSONObject().put("memberInfoId", id).put("carNum", "粤A5D9Z2"))
        val again = launch(TabBaseActivity::class.java, parking.intent)
        waitFor("the cars listed again") { texts(again).containsAll(listOf("京A12345", "粤A5D9Z2")) }
        // The title's right text turns on edit mode, which shows the delete bar.
        click(again, R.id.tingche_a_titile_liaght_tv)
        waitFor("the edit bar") { again.findViewById<View>(R.id.cheliang_bianji_ll).visibility == View.VISIBLE }
        click(again, R.id.cheliang_shanchu_btn)
        toast("您还未选择要删除的车牌号")
        // The refused delete left both cars on the server.
        assertEquals(2, ask("/findMemberCarByMemberInfo", JSONObject().put("memberInfoId", id)).getJSONArray("data").length())
        val first = again.findViewById<View>(R.id.cheliang_cardview)
        // The first card is the older car, the one that had been picked on the closed screen.
        assertEquals("京A12345", first.findViewById<TextView>(R.id.cheliang_chepai_tv).text.toString())
        click(first)
        click(again, R.id.cheliang_shanchu_btn)
        waitFor("one car left") { !texts(again).contains("京A12345") }
        // The deleted car is chosen no more: the one left is not ticked and a second delete asks for a car.
        assertFalse(again.findViewById<CheckBox>(R.id.cheliang_item_cheked).isChecked)
        click(again, R.id.cheliang_shanchu_btn)
        toast("您还未选择要删除的车牌号")
        assertEquals(1, ask("/findMemberCarByMemberInfo", JSONObject().put("memberInfoId", id)).getJSONArray("data").length())
        // The last car deleted leaves no row under the empty list's cover to pick.
        click(again.findViewById<View>(R.id.cheliang_cardview))
        click(again, R.id.cheliang_shanchu_btn)
        // The list's adapter, not the cover, shows that the last car is gone.
        waitFor("no car left") { again.findViewById<RecyclerView>(R.id.cheliang_rlv).adapter!!.itemCount == 0 }
    }

    @Test
    fun contactScreensRefuseAWrongPhoneBeforeAskingTheServer() {
        val id = logIn("13900000004")
        val passengers = launch(PassengerInformationActivity::class.java)
        type(passengers, R.id.passenger_phone_name_et, "李四")
        // Ten digits are refused before any request, and the contact list stays empty.
        type(passengers, R.id.passenger_phone_et, "1370000000")
        click(passengers, R.id.passe_ok_btn)
        toast("无效的手机号码")
        assertFalse(passengers.isFinishing)
        assertEquals(0, ask("/findCallContactList", JSONObject().put("memberInfoId", id)).getJSONArray("data").length())

        val linkman = launch(LinkmanActivity::class.java)
        type(linkman, R.id.linkman_lianxiren_tv, "张三")
        // The emergency contact screen refuses a number not starting with 1, with a toast of its
        // own wording.
        type(linkman, R.id.linkman_jinji_haoma, "23700000002")
        click(linkman, R.id.linkman_ok_btn)
        toast("请输入正确的手机号码")
        assertFalse(linkman.isFinishing)

        // Once more from a new personal centre, the referrer dialog shows on that screen.
        val first = launch(PersonalActivity::class.java)
        click(referrerDialog(first).findViewById<View>(R.id.personal_f_quxiao_tv))
        leave(first)
        val personal = launch(PersonalActivity::class.java)
        val dialog = referrerDialog(personal)
        // The dialog's base context is the second screen, not the closed one.
        assertSame(personal, (dialog.context as ContextWrapper).baseContext)
        dialog.findViewById<EditText>(R.id.personal_f_yaoqing_et).setText("12700000001")
        click(dialog.findViewById<View>(R.id.personal_f_tijiao_tv))
        toast("请输入正确的手机号码")
        // A refused referrer keeps the dialog open, and the server still has no referrer (200, not
        // 201).
        assertTrue(dialog.isShowing)
        assertEquals(200, ask("/findFerence", JSONObject().put("memberInfoId", id)).getInt("code"))
    }
}
