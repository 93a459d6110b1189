/*
 * Shows the fragment_bao_xiu layout with no view setup, click handling or data loading. Its one
 * action is to post 5004, with the host activity's simple class name, through EventBusUtils each
 * time it resumes.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.BaoXiufCon
import com.example.administrator.yuexing20.fragment.presenter.BaoXiufPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils

class BaoXiuFragment : BaseFragment<BaoXiufCon.IView, BaoXiufPre>() {

    companion object {
        /**
         * Every instance shares this single presenter, which createPresenter returns.
         */
        var insctence: BaoXiuFragment = BaoXiuFragment()
        var baoXiufPre: BaoXiufPre = BaoXiufPre()
    }


    override fun createPresenter(): BaoXiufPre {
        return baoXiufPre
    }

    override fun initView(): Int {
        return R.layout.fragment_bao_xiu
    }

    override fun initMyView(view: View) {

    }

    override fun onClick(v: View?) {

    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5004,mActivity::class.java.simpleName)
    }

}
