/*
 * Hosts ShiNeiSFCFragment.insctence in R.id.shun_f_c_fragment and does nothing else.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ShiNeiSFClInCon
import com.example.administrator.yuexing20.activity.presenter.ShiNeiSFClPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.ShiNeiSFCFragment

class ShunFCActivity : BaseActivity<ShiNeiSFClInCon.IView, ShiNeiSFClPre>() {
    override fun createPresenter(): ShiNeiSFClPre = ShiNeiSFClPre()

    override fun getView(): Int {
        return R.layout.activity_shun_fc
    }

    override fun initData() {
    }

    override fun initView() {
        val decorView = window
        // decorView holds the Window here. Posting to its decor view runs the fragment load on the
        // main thread after initView has returned, not during it.
        decorView.getDecorView().post {
                uploadFragmentView(R.id.shun_f_c_fragment, ShiNeiSFCFragment.insctence, false)
        }
    }


    override fun onClick(v: View?) {
    }
}
