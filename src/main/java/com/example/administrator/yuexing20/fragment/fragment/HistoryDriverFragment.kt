/*
 * Ties the history-driver layout to a new HDfragmentPre and adds nothing else: no data loading,
 * view setup or click handling.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.HDfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.HDfragmentPre

class HistoryDriverFragment : BaseFragment<HDfragmentCon.IView, HDfragmentPre>() {
    companion object {
        //在单例中写 获取单例的方法
       var insctence = HistoryDriverFragment()
    }
    override fun createPresenter(): HDfragmentPre {
        return HDfragmentPre()
    }
    override fun initData() {
        //初始化需要运行的数据
    }

    override fun initView(): Int {
      return R.layout.fragment_history_driver
    }

    override fun onClick(v: View?) {
    }

    override fun initMyView(view: View) {
    }
}
