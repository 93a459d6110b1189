/*
 * Shows the member's saved call contacts in a list and lets the user add a contact by typing it,
 * tapping a listed entry, or picking one from the system contacts. On each onResume the presenter
 * loads the list, using getData for the request body, and returns the reply to showDia or onFaild.
 * The confirm button checks the phone number and then has the presenter save through
 * saveCallContact(). The reply arrives in saveCallContact(t); on code 200 the entered name goes
 * back to the caller as "callName" and the screen closes. The presenter is a companion property,
 * shared by every instance of this screen and replaced whenever createPresenter runs.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PassengerInCon
import com.example.administrator.yuexing20.activity.presenter.PassengerPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.PassListAda
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import com.example.administrator.yuexing20.utils.universalutils.getSystemInfoUtils

import org.json.JSONObject

//   乘客信息
class PassengerInformationActivity : BaseActivity<PassengerInCon.IView, PassengerPre>(), PassengerInCon.IView {


    /**
     * Replaces the list adapter each time data arrives; t.data must be non-null or the !! throws.
     */
    override fun showDia(t: HttpInEnty<List<FindCallContactEnt>>) {
        val passe_lv = findViewById(R.id.passe_lv) as ListView
        passe_lv.adapter = PassListAda(activity, t.data!!)
    }


    /**
     * errorMsg is ignored, and the user always sees the same fixed network-error toast.
     */
    override fun onFaild(errorMsg: String) {
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }

    override fun saveCallContact(t: HttpInEnty<String>) {
        // Only codes 200 and 500 are handled; any other code gives no feedback.
        when (t.code) {
            200 -> {
                ToastUtils.showShortToast(this,t.msg!!)
                val intent = Intent()
                // The name is read from the field when the reply arrives, trimmed, so the caller
                // gets whatever the field holds at that moment.
                intent.putExtra("callName", (findViewById(R.id.passenger_phone_name_et) as EditText).text.toString().trim())

                // Result code 0 with the "callName" extra is what the activity that opened this
                // screen receives.
                this.setResult(0, intent)
                BaseApplication.insctence?.finishActivity()
            }

            500 -> {
                ToastUtils.showShortToast(this,t.msg!!)
            }

        }
    }

    /**
     * Builds the save request from the member id stored under "id" in shared preferences plus the
     * current name and phone fields.
     */
    override fun saveCallContact(): JSONObject {
        val obj = JSONObject()
        obj.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        obj.put("callName", (findViewById(R.id.passenger_phone_name_et) as EditText).text)
        obj.put("callPhone", (findViewById(R.id.passenger_phone_et) as EditText).text)
        return obj
    }

    /**
     * The request for loading the list carries only the member id.
     */
    override fun getData(): JSONObject {
        val obj = JSONObject()
        obj.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return obj
    }

    override fun createPresenter(): PassengerPre {
       // Writes into the companion property that onResume and onClick call through.
       passengerPre=PassengerPre()
        return passengerPre
    }

    override fun getView(): Int {
        return R.layout.activity_passenger_information
    }

    override fun initView() {
        (findViewById(R.id.passenger_tongxunlu_tv) as TextView).setOnClickListener(this)
        (findViewById(R.id.passe_ok_btn) as Button).setOnClickListener(this)
        (findViewById(R.id.image_finsh_pass) as ImageView).setOnClickListener(this)

        val passe_lv = findViewById(R.id.passe_lv) as ListView
        // Tapping a row copies its phone (lianxiren_tv) and name (phoen_name) into the input
        // fields, ready for editing or resubmitting.
        passe_lv.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (findViewById(R.id.passenger_phone_et) as EditText).setText(((view?.findViewById<View>(R.id.lianxiren_tv)) as TextView).text)
                (findViewById(R.id.passenger_phone_name_et) as EditText).setText(((view?.findViewById<View>(R.id.phoen_name)) as TextView).text)
            }
        })
    }

    override fun initData() {

    }





    /**
     * Reloads the list on every return to the screen, including after coming back from the
     * contacts picker.
     */
    override fun onResume() {
        super.onResume()

        passengerPre.getData(this)
    }




    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()

    }



    override fun onClick(v: View) {
        when (v) {

            (findViewById(R.id.image_finsh_pass) as ImageView) -> {
                //返回
                BaseApplication.insctence?.finishActivity()
            }
            (findViewById(R.id.passenger_tongxunlu_tv) as TextView) -> {
                //导入通讯录
                try {
                    // Opens the system contacts picker with request code 10, which
                    // onActivityResult matches; any exception is swallowed and the screen stays
                    // unchanged.
                    val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                    startActivityForResult(intent, 10)
                } catch (e: Exception) {
                }
            }
            (findViewById(R.id.passe_ok_btn) as Button) -> {
                //电话
                val tel = YanzhengUtils.isPhone((findViewById(R.id.passenger_phone_et) as EditText).text.toString())
                // Only a result of exactly 2 from YanzhengUtils.isPhone passes; null or any other
                // value shows an invalid-number toast and stops before saving.
                if (tel == null || tel != 2) {
                    ToastUtils.showShortToast(this, "无效的手机号码")
                    return
                }

                passengerPre.saveCallContact(this)

            }
        }

    }


    // 获取系统通讯录信息
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code is accepted as long as data is non-null.
        if (requestCode == 10 && data != null) {
            // The returned array is read as name at index 0 and number at index 1.
            val phone = getSystemInfoUtils.getPhoneContacts(this, data.data)
            //            设置联系人电话
            (findViewById(R.id.passenger_phone_et) as EditText).setText(phone[1])
            (findViewById(R.id.passenger_phone_name_et) as EditText).setText(phone[0])
        }
    }

    companion object {

        /**
         * Initial presenter, replaced when createPresenter runs.
         */
        private var passengerPre=PassengerPre()
    }
}
