/*
 * Runs the password step of sign-in for a number passed in by LogInFragment. The confirm button
 * shows the loading dialog, and the shared LogInSetlPre then sends the number and password, with
 * the answer arriving in showData or onFaild. On success, and on the back arrow, it either opens
 * MainActivity or finishes the current activity. Two text views send the user to AutoCodeFragment
 * with the same number and uploadTag 1 or 2.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.LogInSetCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.LogInSetlPre
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_log_in_set.*

import org.json.JSONObject

class LogInSetFragment : BaseFragment<LogInSetCon.IView, LogInSetlPre>(), LogInSetCon.IView {

    companion object {
        var  insctence= LogInSetFragment()
        /**
         * The instance and presenter are shared companion objects, and createPresenter hands out
         * this one presenter.
         */
        var logInSetlPre = LogInSetlPre()
    }
    /**
     * Holds the number from the "phone_name" argument. It stays null until initMyView runs.
     */
    private var  phone_name:String?=null


    /**
     * Code 200 shows the server's message and leaves the screen. Any other code shows the message
     * and stays here. Both branches need msg to be non-null.
     */
    override fun showData(t: HttpInEnty<Data>) {
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        if(t.code==200){
            ToastUtils.showShortToast(context!!,t.msg!!)
            // A null MainActivity.insctence is read as meaning no main screen exists, so one is
            // opened. Otherwise finishing the current activity returns to it.
            if(MainActivity.insctence==null){
                openActivity(MainActivity::class.java,true,null)
            }else BaseApplication.insctence?.finishActivity()
        }else  ToastUtils.showShortToast(context!!,t.msg!!)
    }

    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    /**
     * Request body for the password login. "mobile" is the number received from LogInFragment, and
     * "passWord" is the field's current text object.
     */
    override fun passwordLogin(): JSONObject {
        var  json = JSONObject()
        json.put("mobile",phone_name)
        json.put("passWord",log_in_set.text)
        return json
    }

    override fun onClick(v: View?) {
        when(v){
            login_set_arrowleft ->{
                if(MainActivity.insctence==null){
                    openActivity(MainActivity::class.java,true,null)
                }else BaseApplication.insctence?.finishActivity()

            }
            longin_set_ok_btn ->{
                if(!InitLoginingDlg.isShowing()){
                    InitLoginingDlg.showLoginingDlg("正在登陆,请稍后",false)
                }
                logInSetlPre.getData(this)

            }
            duanxin_yanzheng_tv ->{
                var  upload =  AutoCodeFragment.insctence
                var  bundle = Bundle()
                bundle.putString("phone_name",phone_name)
                // uploadTag 1 comes from the SMS link and 2 from the forgotten-password link. Only
                // the first passes true to uploadFragmentView.
                bundle.putInt("uploadTag",1)
                upload.arguments = bundle
                uploadFragmentView(R.id.login_fragment,upload,true)

            }
            wangji_mima_tv ->{
                    var  fragment = AutoCodeFragment.insctence
                    var  bundle = Bundle()
                    bundle.putString("phone_name",phone_name)
                    bundle.putInt("uploadTag",2)
                    fragment.arguments = bundle
                    uploadFragmentView(R.id.login_fragment,fragment,false)


            }
        }
    }

    override fun createPresenter(): LogInSetlPre {
       return  logInSetlPre
    }

    override fun initView(): Int {
        return R.layout.fragment_log_in_set
    }

    override fun initMyView(view: View) {
        login_set_arrowleft.setOnClickListener(this)
        longin_set_ok_btn.setOnClickListener(this)
        duanxin_yanzheng_tv.setOnClickListener(this)
        wangji_mima_tv.setOnClickListener(this)
        // Reading the argument here, not in onCreate, means the number is refreshed every time the
        // shared instance is shown with new arguments.
        phone_name = arguments?.getString("phone_name")
    }

    override fun initData() {
    }
}
