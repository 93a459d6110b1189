/*
 * Lets the user set an emergency contact, either by typing a name and phone number or by picking
 * one from the system contacts. Tapping the contacts label opens the picker with request code 11,
 * and onActivityResult copies the chosen name and number into the two fields. The confirm button
 * passes only numbers for which YanzhengUtils.isPhone returns 2, then calls linkmanPre.getData.
 * saveEmergencyContact builds the JSON body from the stored member id and both fields. showData
 * handles the reply, and on code 200 returns "name:phone" to the caller and closes the screen.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.LinkmanInCon
import com.example.administrator.yuexing20.activity.presenter.LinkmanPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import com.example.administrator.yuexing20.utils.universalutils.getSystemInfoUtils

import org.json.JSONObject

//紧急联系人
class LinkmanActivity : BaseActivity<LinkmanInCon.IView, LinkmanPre>(), LinkmanInCon.IView {
    /**
     * Only codes 200 and 500 show a toast; any other code is ignored and the screen stays open.
     */
    override fun showData(t: HttpInEnty<FindCallContactEnt>) {
        when (t.code) {
            200 -> {
                ToastUtils.showShortToast(this, t!!.msg)
                Intent().run {
                    // The trimmed name and number are joined with a colon, so contact A with
                    // 13912345678 is returned as "A:13912345678".
                    putExtra("phone_name",
                            findViewById<EditText>(R.id.linkman_lianxiren_tv).text.toString().trim()
                                    .toString() + ":" + findViewById<EditText>(R.id.linkman_jinji_haoma).text.toString().trim().toString())
                    // The caller gets result code 0 with the joined string under "phone_name".
                    setResult(0, this)
                }
                BaseApplication.insctence.finishActivity()

            }
            500 -> {
                ToastUtils.showShortToast(this, t!!.msg)
            }
        }
    }

    override fun saveEmergencyContact(): JSONObject {
        return JSONObject().run {
            // The member id is read as a long from preferences under "id", alongside the current
            // contents of the two fields.
            put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
            put("emergencyContact", findViewById<EditText>(R.id.linkman_lianxiren_tv).text)
            put("emergencyContactPhone", findViewById<EditText>(R.id.linkman_jinji_haoma).text)
            this
        }
    }


    override fun getView(): Int = R.layout.activity_linkman

    /**
     * Every instance's createPresenter returns this one linkmanPre, and onClick calls the same
     * object, so all screens of this type share a presenter.
     */
    companion object {
        var insctence = LinkmanActivity()
        var linkmanPre = LinkmanPre()
    }

    override fun createPresenter(): LinkmanPre = linkmanPre

    override fun initData() {

    }

    override fun initView() {
        findViewById<ImageView>(R.id.image_finsh_linkman).setOnClickListener(this)
        findViewById<Button>(R.id.linkman_ok_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.linkman_tongxunlu_tv).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The clicked view is matched against each looked-up view in turn; views other than these
        // three are ignored.
        when (v) {
            findViewById<TextView>(R.id.linkman_tongxunlu_tv) -> {
                // If starting the picker throws, the exception is swallowed and the click does
                // nothing.
                try {
                    startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 11)
                } catch (e: Exception) {
                }
            }
            findViewById<ImageView>(R.id.image_finsh_linkman) -> {
                BaseApplication.insctence.finishActivity()
            }
            findViewById<Button>(R.id.linkman_ok_btn) -> {
                // Only a check result of exactly 2 sends the request; every other result shows the
                // invalid number toast.
                when (YanzhengUtils.isPhone(findViewById<EditText>(R.id.linkman_jinji_haoma).text.toString())) {
                    2 -> {
                        linkmanPre.getData(this)
                    }
                    else -> {
                        ToastUtils.showShortToast(this, "请输入正确的手机号码")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            // A null result intent, as when the picker returns nothing, leaves both fields
            // unchanged.
            if (data == null) {
                return
            }
            val uri = data.data
            // The uri is asserted non-null, so a result intent without data throws here.
            val cotent = getSystemInfoUtils.getPhoneContacts(this, uri!!)
            // Index 0 of the lookup result fills the name field and index 1 fills the number
            // field.
            findViewById<EditText>(R.id.linkman_lianxiren_tv).setText(cotent[0])
            findViewById<EditText>(R.id.linkman_jinji_haoma).setText(cotent[1])
        }
    }


}
