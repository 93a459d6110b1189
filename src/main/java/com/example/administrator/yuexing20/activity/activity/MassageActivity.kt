/*
 * Declares a screen with layout activity_massage and a MassageInPre presenter, but gives it no
 * view setup, data loading or click handling; createPresenter makes the presenter and keeps it in
 * massageInPre.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.MassageInCon
import com.example.administrator.yuexing20.activity.presenter.MassageInPre
import com.example.administrator.yuexing20.base.BaseActivity

class MassageActivity : BaseActivity<MassageInCon.IView,MassageInPre>() {
    override fun getView(): Int = R.layout.activity_massage

    override fun initData() {

    }

    override fun initView() {
    }

    override fun onClick(v: View) {

    }
    companion object {
        var insctence=MassageActivity()
    }


    /**
     * Assigned only in createPresenter; reading it earlier throws.
     */
    private lateinit var massageInPre:MassageInPre

    override fun createPresenter(): MassageInPre {
        massageInPre= MassageInPre()
        return massageInPre
    }
}
