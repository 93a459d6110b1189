/*
 * Runs the settings screen. Most entries open SheZhiActivity with a numeric page type, logging out
 * clears all shared preferences and returns to MainActivity, and the version entry starts an
 * update check. For the check, onClick hands this view to the presenter. getVersions() builds the
 * request from the installed versionCode and fixed platform and user types, and getVersions(t)
 * handles the reply by offering a download dialog on code 200 or toasting the message otherwise.
 * initMyView also labels the screen with the installed versionName.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SheZhiActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SheZhifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.SheZhifragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_she_zhi.*
import org.json.JSONObject

class SheZhiFragment : BaseFragment<SheZhifragmentCon.IView, SheZhifragmentPre>(), SheZhifragmentCon.IView {

    companion object {
        var insctence = SheZhiFragment()
        var SheZhifragmentPre = SheZhifragmentPre()
    }

    /**
     * Builds the update-check body; if reading package info throws, the exception is swallowed and
     * an empty object is returned, because num is the first key put.
     */
    override fun getVersions(): JSONObject {
        val jobj = JSONObject()
        try {
            jobj.put(
                "num",
                BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionCode
            )
            jobj.put("versionType", "andriod")
            jobj.put("userType", "passenger")
        }catch (e : java.lang.Exception){

        }
        return jobj
    }

    /**
     * Overload that receives the server reply; on 200 the dialog shows the server's msg and lets
     * the user choose whether to open the download link.
     */
    override fun getVersions(t: HttpInEnty<Data>) {
        if (t.code == 200){
           AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage(t.msg)
            .setPositiveButton("确认",object : DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface, i: Int) {
                    di.dismiss()
                    val intent = Intent()
                    // The download URL comes from data.versions.url. If any part of that chain is
                    // null, nothing is opened.
                    val url = t.data?.versions?.url ?: return
                    intent.data = Uri.parse(url)
                    // Same string as Intent.ACTION_VIEW, so the system resolves an app that can
                    // view the parsed URI.
                    intent.action = "android.intent.action.VIEW"
                    startActivity(intent)
                }
            })
            .setNegativeButton("取消", DialogInterface.OnClickListener { di, _ -> di.dismiss() })
            .create()
            .show()
        }else{
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }

    override fun initData() {
    }

    override fun createPresenter(): SheZhifragmentPre {
        return SheZhifragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_she_zhi
    }

    override fun initMyView(view: View) {
        shezhi_anquan_tv.setOnClickListener(this)
        she_zhi_fankui_tv.setOnClickListener(this)
        tuichu_denglu_btn.setOnClickListener(this)
        she_zhi_zhinan_tv.setOnClickListener(this)
        she_zhi_guize_tv.setOnClickListener(this)
        she_zhi_tiaokuan_tv.setOnClickListener(this)
        she_zhi_banben_tv.setOnClickListener(this)
        she_zhi_women_tv.setOnClickListener(this)
        try {
            // Shows the installed versionName; if the package lookup throws, the label falls back
            // to a fixed 0.0 text.
            she_zhi_xianbanben_tv.text = "当前版本（" + BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName + "）"
        }catch (e : Exception){
            she_zhi_xianbanben_tv.text = "当前版本(0.0)"
        }
    }

    override fun onClick(v: View?) {
        // Each of the six entries maps to a fixed type from 0 to 5; for example the service terms
        // entry sends 4.
        if (v == shezhi_anquan_tv) {
            //安全中心
            openShezhiActity(0)
        } else if (v == she_zhi_fankui_tv) {
            //意见反馈
            openShezhiActity(1)
        }else if (v == she_zhi_zhinan_tv){
            //使用指南
            openShezhiActity(2)
        } else if (v == she_zhi_guize_tv) {
            //约伴规则
            openShezhiActity(3)
        }else if (v == she_zhi_tiaokuan_tv){
            // 服务条款
            openShezhiActity(4)
        }else if (v == she_zhi_women_tv){
            // 关于我们
            openShezhiActity(5)
        }
        else if (v == tuichu_denglu_btn) {
            //退出登录&deletAll
            SharedPreferenceUtil.deletAll(BaseApplication.context)
            // Preferences are cleared before MainActivity opens, so the next screen finds no
            // stored values, including the "phone" entry the security screen reads.
            openActivity(MainActivity::class.java, true, null)
        }else if (v == she_zhi_banben_tv){
            SheZhifragmentPre.getVersions(this)
        }
    }

    // type : 0 安全中心 ， 1 意见反馈
    private fun openShezhiActity(type  : Int) {
        val bundle = Bundle()
        // The page type is the only extra in the bundle, stored under fTag.
        bundle.putInt(fTag,type)
        openActivity(SheZhiActivity::class.java, false, bundle)
    }

}
