/*
 * Runs the phone-number step of sign-in: the user types a mobile number, it is checked locally,
 * and the shared LogInPre sends it to the server. The reply comes back through logIn(t) or
 * onFaild, and the code routes the user on. A registered number goes to LogInSetFragment, and an
 * unregistered one goes to AutoCodeFragment, each receiving the number as "phone_name". The
 * loading dialog is opened before the request and closed in both callbacks. The same click handler
 * also serves a hidden server-address dialog and links to YoHuZhiNanFragment.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.LogInPre
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import kotlinx.android.synthetic.main.fragment_log_in.*

import org.json.JSONObject

class LogInFragment:BaseFragment<LogInCon.IView,LogInPre>(),LogInCon.IView{
    /**
     * Counts taps on test_ip. It is cleared in onResume and each time the dialog opens, so the
     * hidden dialog needs a fresh run of taps.
     */
    private var  mTapCount:Int=0

    companion object {
        /**
         * The fragment instance and its presenter live in the companion object, so every
         * navigation here reuses the same objects instead of building new ones.
         */
        var  insctence = LogInFragment()
        var logInPre = LogInPre()
    }
    /**
     * Server reply to the number check. The dialog is closed first so it cannot stay on screen
     * whichever branch runs.
     */
    override fun logIn(t: HttpInEnty<Data>) {
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        // Any code other than 200 or 201 only closes the dialog, and the user stays on this screen
        // with no message.
        when(t.code){
//          code  200  当前账号已注册
            200->{
                // The number is read from the field again at reply time and passed as
                // "phone_name", which LogInSetFragment reads in its initMyView.
                var upload = LogInSetFragment.insctence
                var  bundle = Bundle()
                bundle.putString("phone_name",login_phonename_et.text.toString())
                upload.arguments = bundle
                uploadFragmentView(R.id.login_fragment,upload,false)
            }
//            code 201 当前账号没有注册
            201->{
                var uploadTag = AutoCodeFragment.insctence
                var  bundle = Bundle()
                bundle.putString("phone_name",login_phonename_et.text.toString())
                // uploadTag 0 marks this entry as coming from an unregistered number.
                // LogInSetFragment sends 1 or 2 to the same fragment.
                bundle.putInt("uploadTag",0)
                uploadTag.arguments = bundle
                uploadFragmentView(R.id.login_fragment,uploadTag,false)
            }
       }
    }

    /**
     * Network failure: the dialog is closed and a fixed toast is shown, and errorMsg is not
     * displayed. context is checked because the fragment may already be detached.
     */
    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    /**
     * Builds the request body holding only "mobile", taken from the number field when this is
     * called.
     */
    override fun logIn(): JSONObject {
        var json = JSONObject()
        json.put("mobile",login_phonename_et.text.toString())
        return json
    }

    override fun createPresenter(): LogInPre {

        // Returns the shared companion presenter rather than a new one.
        return logInPre
    }



    override fun onResume() {
        super.onResume()
        mTapCount = 0
    }

    override fun onClick(v: View?) {
          when(v){
              // Tapping more than five times opens the dialog for changing the server addresses
              test_ip ->{
                  mTapCount++
                  if(mTapCount>5){
                      mTapCount=0
                      var builder = AlertDialog.Builder(context)
                      var  dialogView = View.inflate(context,R.layout.dialog_view,null)
                      builder.setView(dialogView)
                      // Not cancelable, so it can only be closed with the confirm or cancel
                      // buttons.
                      builder.setCancelable(false)
                      val dialog = builder.create()
                      dialog.show()
                      dialogView.findViewById<Button>(R.id.dialog_queren_but).setOnClickListener(object:View.OnClickListener{
                          override fun onClick(v: View?) {
                              var  switch2 = dialogView.findViewById<EditText>(R.id.ip_test_et)
                              // Only the first address field is required. The web and "GongXiang"
                              // fields are saved even when empty.
                              if(switch2.text.toString().isEmpty()){
                                  ToastUtils.showShortToast(context!!,"请输入正确的IP")
                                  return
                              }else{
                                  // Each address is written twice: to shared preferences under
                                  // "IP", "WebIP" and "GongXiangIP", and straight into the static
                                  // fields of BaseApplication and APIService, so requests after
                                  // this point use it at once.
                                  SharedPreferenceUtil.write2preference(BaseApplication.context,"IP",dialogView.findViewById<EditText>(R.id.ip_test_et).text.toString())
                                  SharedPreferenceUtil.write2preference(BaseApplication.context,"WebIP",dialogView.findViewById<EditText>(R.id.webip_test_et).text.toString())
                                  SharedPreferenceUtil.write2preference(BaseApplication.context,"GongXiangIP",dialogView.findViewById<EditText>(R.id.gongxiangip_test_et).text.toString())
                                  BaseApplication.IP = dialogView.findViewById<EditText>(R.id.ip_test_et).text.toString()
                                  APIService.https = dialogView.findViewById<EditText>(R.id.ip_test_et).text.toString()
                                  BaseApplication.webIP = dialogView.findViewById<EditText>(R.id.webip_test_et).text.toString()
                                  APIService.webHttps = dialogView.findViewById<EditText>(R.id.webip_test_et).text.toString()
                                  APIService.httpsGongXiang = dialogView.findViewById<EditText>(R.id.gongxiangip_test_et).text.toString()

                                  dialog.dismiss()
                                  }

                          }

                      })
                      // Cancel closes the dialog without saving anything.
                      dialogView.findViewById<Button>(R.id.dialog_quxiao_but).setOnClickListener { dialog.dismiss() }
                  }
              }
              login_offon ->{
                  // Closes the screen through the application object instead of navigating back.
                  BaseApplication.insctence.finishActivity()
              }
              login_btn_bak ->{
                  var  test = YanzhengUtils.isPhone(login_phonename_et.text.toString())
                  // Only a result of 2 from isPhone counts as a valid number. Any other value
                  // shows the toast and sends no request.
                  if(test==2){
                      // Checked first so a second tap while a request is running does not stack
                      // another dialog.
                      if(!InitLoginingDlg.isShowing()){
                          InitLoginingDlg.showLoginingDlg("正在加载，请稍后",false)
                      }

                      logInPre.logIn(this)
                  }else ToastUtils.showShortToast(context!!,"请输入正确的手机号码")

              }
              yingsi_zhengce_tv ->{
                  // Both text views open the same shared YoHuZhiNanFragment. They differ only in
                  // the "YoHuZhiNanFragmentTag" value, 4 here and 5 below.
                  var  fragment = YoHuZhiNanFragment.insctence
                  var bundle = Bundle()
                  bundle.putInt("YoHuZhiNanFragmentTag",4)
                  fragment.arguments = bundle
                  uploadFragmentView(R.id.login_fragment,fragment,true)
              }
              zhuc_xieyi_tv ->{
                  var  fragment = YoHuZhiNanFragment.insctence
                  var bundle = Bundle()
                  bundle.putInt("YoHuZhiNanFragmentTag",5)
                  fragment.arguments = bundle
                  uploadFragmentView(R.id.login_fragment,fragment,true)
              }

          }
    }

    override fun initView(): Int {
        return R.layout.fragment_log_in
    }

    override fun initMyView(view: View) {
        // One onClick serves all five views, and it tells them apart by comparing the view against
        // each synthetic property.
        login_offon.setOnClickListener(this)
        login_btn_bak.setOnClickListener(this)
        yingsi_zhengce_tv.setOnClickListener(this)
        zhuc_xieyi_tv.setOnClickListener(this)
        test_ip.setOnClickListener(this)
    }

    override fun initData() {

    }

}
