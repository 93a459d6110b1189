/*
 * Screen that supplies the activity_capture layout and a presenter. Its view setup, data loading
 * and click handling are all empty.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.contract.BasefCon
import com.example.administrator.yuexing20.fragment.presenter.BasefPre

class CaptureActivity : BaseActivity<BasefCon.IView, BasefPre>() {
    override fun getView(): Int {
        return R.layout.activity_capture
    }
    override fun createPresenter(): BasefPre {
        return basefPre
    }
    override fun initView() {}
    override fun initData() {}
    override fun onClick(view: View?) {}
    companion object {
        /**
         * Held in the companion, so every CaptureActivity shares this BasefPre, and
         * createPresenter returns it.
         */
        var basefPre = BasefPre()
    }
}
