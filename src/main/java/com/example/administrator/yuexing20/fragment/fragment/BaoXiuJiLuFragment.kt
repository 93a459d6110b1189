/*
 * Shows a vertical list in the fragment_bao_xiu_ji_lu layout, backed by a BaoxiuAdapter. Each time
 * it resumes, it posts 5005 with the host activity's simple class name through EventBusUtils, the
 * same way BaoXiuFragment posts 5004.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.BaoXiuJiLufCon
import com.example.administrator.yuexing20.fragment.fragment_adapter.BaoxiuAdapter
import com.example.administrator.yuexing20.fragment.presenter.BaoXiuJiLufPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils

class BaoXiuJiLuFragment : BaseFragment<BaoXiuJiLufCon.IView, BaoXiuJiLufPre>() {

    companion object {
        var insctence: BaoXiuJiLuFragment = BaoXiuJiLuFragment()
        /**
         * createPresenter returns this companion presenter, so all instances share it.
         */
        var baoXiuJiLufPre: BaoXiuJiLufPre = BaoXiuJiLufPre()
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5005,mActivity::class.java.simpleName)
    }

    override fun createPresenter(): BaoXiuJiLufPre {
        return baoXiuJiLufPre
    }

    override fun initView(): Int {
        return R.layout.fragment_bao_xiu_ji_lu
    }

    override fun initMyView(view: View) {
        // LinearLayoutManager with only a context lays items out vertically.
        requireView().findViewById<RecyclerView>(R.id.baoxiu_jilu_f_rlv).layoutManager = LinearLayoutManager(context)
        // A new adapter is built without data each time initMyView runs, and nothing here fills
        // it.
        val baoxiuAdapter = BaoxiuAdapter()
        requireView().findViewById<RecyclerView>(R.id.baoxiu_jilu_f_rlv).adapter = baoxiuAdapter
    }

    override fun onClick(v: View?) {

    }

    override fun initData() {
    }

}
