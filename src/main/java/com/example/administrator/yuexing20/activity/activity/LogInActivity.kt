/*
 * Hosts the login screen by placing LogInFragment.insctence into the login_fragment container when
 * initView runs. createPresenter builds a new LogInPre and keeps it in logInPre. Click handling,
 * data loading and destroy add nothing beyond the base class.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.fragment.LogInFragment
import com.example.administrator.yuexing20.fragment.presenter.LogInPre

class LogInActivity : BaseActivity<LogInCon.IView, LogInPre>(), View.OnClickListener {

    /**
     * Assigned only in createPresenter, so reading it before that call throws.
     */
    private lateinit var logInPre: LogInPre
    override fun createPresenter(): LogInPre {
        logInPre = LogInPre()
        return logInPre
    }

    override fun getView(): Int = R.layout.activity_log_in

    override fun initData() {
    }

    override fun initView() {
        this.uploadFragmentView(R.id.login_fragment, LogInFragment.insctence, false)
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
