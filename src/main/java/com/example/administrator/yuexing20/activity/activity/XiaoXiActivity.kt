/*
 * Hosts XiaoXiFragment.insctence in the xiao_xi_fragment container, gives the back arrow a click
 * handler and creates a new XiaoXilPre for each instance.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.XiaoXiInCon
import com.example.administrator.yuexing20.activity.presenter.XiaoXilPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.XiaoXiFragment
import kotlinx.android.synthetic.main.activity_xiao_xi.*

class XiaoXiActivity : BaseActivity<XiaoXiInCon.IView, XiaoXilPre>() {
    override fun createPresenter(): XiaoXilPre {
        return XiaoXilPre()
    }

    override fun initView() {
        // The fragment is loaded before the listener is attached, and both happen in initView.
        uploadFragmentView(xiao_xi_fragment.id, XiaoXiFragment.insctence, false)
        activity_xiao_xi_arrow_lefet_finsh.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            activity_xiao_xi_arrow_lefet_finsh -> {
                // Goes through onBackPressed, so the normal back-stack handling applies.
                onBackPressed()
            }
        }
    }

    override fun getView(): Int {
        return R.layout.activity_xiao_xi
    }

    override fun initData() {

    }

}
