/*
 * A fragment that only inflates fragment_selectistory. It has no click handling, data loading or
 * view setup.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SlefragmentCon
import com.example.administrator.yuexing20.fragment.presenter.SlefragmentPre

class SelectistoryFragment : BaseFragment<SlefragmentCon.IView, SlefragmentPre>() {
    companion object {
        var insctence = SelectistoryFragment()
    }


    override fun initView(): Int {
        return R.layout.fragment_selectistory
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }

    /**
     * Unlike the shared fragment instance, a new presenter is built on each call.
     */
    override fun createPresenter(): SlefragmentPre {
        return SlefragmentPre()
    }

    override fun initMyView(view: View) {

    }


}
