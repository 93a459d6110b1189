/*
 * Lets the user set a login password for a phone number passed in through the fragment arguments,
 * then sends it through a presenter and reacts to the reply. initMyView reads the number and wires
 * the clicks. onClick checks the length before handing this view to the presenter. setPossword
 * supplies the JSON body with the number and the typed text, and isOkSet shows the server message
 * and opens MainActivity only when the code is 200. The fragment and its presenter are held in the
 * companion, so createPresenter returns that one shared presenter rather than a new one.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SetLPfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.SetLPfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_set_login_pass.*
import org.json.JSONObject

/**
 * 设置登录密碼
 */
class SetLoginPassFragment : BaseFragment<SetLPfragmentCon.IView, SetLPfragmentPre>(), SetLPfragmentCon.IView {

    companion object {
        var insctence = SetLoginPassFragment()
        var SetLPfragmentPre = SetLPfragmentPre()
    }

    private var phone_name : String ? = null

    /**
     * Either way the server's msg is toasted, and only a 200 code also moves on to MainActivity.
     */
    override fun isOkSet(t: HttpInEnty<Data>) {
        if (t.code == 200){
            ToastUtils.showShortToast(context!!,t.msg)
            openActivity(MainActivity::class.java,true,null)
        }else{
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun setPossword(): JSONObject {
        val obj = JSONObject()
        // If phone_name is null, org.json's put removes the "mobile" key instead of storing a null
        // value.
        obj.put("mobile", phone_name)
        obj.put("passWord", setlp_et.text.toString())
        return obj
    }

    override fun initView(): Int {
        return R.layout.fragment_set_login_pass
    }

    override fun createPresenter(): SetLPfragmentPre {
        return SetLPfragmentPre
    }

    override fun initData() {
    }

    override fun initMyView(view : View) {
        phone_name = arguments?.getString("phone_name")
        set_passward.text = phone_name
        setlogin_chakan_iv.setOnClickListener(this)
        setlp_set_ok_btn.setOnClickListener(this)
        setlp_set_arrowleft.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()

        // A missing bundle gives null and a missing key gives 0, neither of which is 2, so the
        // back arrow shows; only a tag of exactly 2 hides it.
        if (arguments?.getInt("SetLoginPassFragmentTag") == 2){
            setlp_set_arrowleft.visibility = View.GONE
        }else {
            setlp_set_arrowleft.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == setlogin_chakan_iv){
            val editable = setlp_et.text
            // Nothing toggles while the field is empty.
            if (editable.isEmpty()) return
            // Flips between the two input types; any value other than 144, including whatever the
            // layout starts with, becomes 144.
            setlp_et.inputType = if (setlp_et.inputType == 144) 129 else 144
        } else if (v == setlp_set_ok_btn){
            val length = setlp_et.text.length
            // Accepts 8 to 16 characters inclusive: 7 is rejected with a toast, while 8 and 16
            // both go on to the presenter.
            if (8 > length || length > 16) {
                ToastUtils.showShortToast(context!!,"设置密码必须为8-16位字符")
            } else {
                SetLPfragmentPre.getData(this)
            }
        }else if (v == setlp_set_arrowleft){
            BaseApplication.insctence.finishActivity()
        }
    }

}
