/*
 * A fragment shell that inflates fragment_tccxqing. Its view setup, click handling and data
 * loading are all empty. createPresenter returns a new CheCXQingfPre on each call.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CheCXQingfCon
import com.example.administrator.yuexing20.fragment.presenter.CheCXQingfPre

class TCCXqingFragment():BaseFragment<CheCXQingfCon.IView, CheCXQingfPre >(){


    override fun createPresenter(): CheCXQingfPre =CheCXQingfPre()
    override fun initView(): Int =R.layout.fragment_tccxqing
    override fun initMyView(view: View) {//初始化控件或者添加监听
    }

    override fun onClick(v: View?) {
    }

    companion object {

        /**
         * A single mutable instance is created when the companion is first initialised.
         */
        var insctence:TCCXqingFragment = TCCXqingFragment()
    }
    override fun initData() {
    }
}
