/*
 * Shows the security settings menu and swaps the next screen into the shezhi_fragment container
 * when an entry is tapped. The change-password entry shows the shared XiuGaiMiMaFragment instance.
 * The real-name entry first gives the shared AutoCodeFragment instance a fresh bundle and then
 * shows it.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SZAQuanfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.SZAQuanfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_she_zhi_an_quan.*

class SheZhiAnQuanFragment : BaseFragment<SZAQuanfragmentCon.IView, SZAQuanfragmentPre>() {
    companion object {
        var insctence = SheZhiAnQuanFragment()
        var SZAQuanfragmentPre = SZAQuanfragmentPre()
    }

    override fun initView(): Int {
        return R.layout.fragment_she_zhi_an_quan
    }

    override fun createPresenter(): SZAQuanfragmentPre {
        return SZAQuanfragmentPre
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        she_zhi_xiugai_tv.setOnClickListener(this)
        shiming_renzheng_rl.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == she_zhi_xiugai_tv) {
            //修改密码
            uploadFragmentView(
                R.id.shezhi_fragment,
                XiuGaiMiMaFragment.insctence,
                false
            )
        } else if (v == shiming_renzheng_rl) {
            // 实名验证

            val fragment = AutoCodeFragment.insctence
            // The stored "phone" preference is passed as phone_name and uploadTag is set to 3; the
            // bundle is attached before uploadFragmentView so it is in place when the fragment is
            // shown.
            val bundle = Bundle()
            bundle.putString(
                "phone_name",
                SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone")
            )
            bundle.putInt("uploadTag", 3)
            // Assigning arguments replaces any bundle an earlier caller left on the shared
            // AutoCodeFragment instance.
            fragment.arguments = bundle
            uploadFragmentView(R.id.shezhi_fragment, AutoCodeFragment.insctence, false)
        }
    }

}
