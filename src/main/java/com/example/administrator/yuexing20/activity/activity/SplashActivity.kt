/*
 * Shows the splash screen: gives BaseActivity the splash layout and a new SplashInPre presenter,
 * and does nothing in setup or on clicks.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.SplashCon
import com.example.administrator.yuexing20.activity.presenter.SplashInPre
import com.example.administrator.yuexing20.base.BaseActivity

class SplashActivity : BaseActivity<SplashCon.IView, SplashInPre>(){
    /**
     * Set only when createPresenter runs, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  splashInPre: SplashInPre

    companion object {
        /**
         * Holds a SplashActivity made with its constructor, not the instance the system starts
         * from the layout.
         */
        var insctence = SplashActivity()
    }
    override fun getView(): Int {
        return R.layout.activity_splash
    }

    override fun createPresenter() :SplashInPre{
        // The presenter is stored before it is returned, so this class and BaseActivity refer to
        // the same object.
        splashInPre = SplashInPre()
        return splashInPre
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
}
