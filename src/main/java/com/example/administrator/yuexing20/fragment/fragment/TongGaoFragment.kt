/*
 * Shows a vertical list whose adapter depends on an integer argument under the key
 * "TongGaoFragmentTag". initMyView reads it into the argument field, and onResume uses that field
 * to choose an adapter: 0 gives GongGaoAdapter, 1 gives DingDanAdapter and 2 gives JiaoYiAdapter.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TongGaofragmentCon
import com.example.administrator.yuexing20.fragment.fragment_adapter.DingDanAdapter
import com.example.administrator.yuexing20.fragment.fragment_adapter.GongGaoAdapter
import com.example.administrator.yuexing20.fragment.fragment_adapter.JiaoYiAdapter
import com.example.administrator.yuexing20.fragment.presenter.TongGaofragmentPre
import kotlinx.android.synthetic.main.fragment_bus.*

class TongGaoFragment : BaseFragment<TongGaofragmentCon.IView, TongGaofragmentPre>() {

    companion object {

        /**
         * The companion holds one shared fragment instance and one shared presenter.
         * createPresenter returns that presenter, so every TongGaoFragment gets the same object.
         */
        var insctence = TongGaoFragment()
        var busfragmentpre = TongGaofragmentPre()

    }

    // This stays -1 when the key is missing, because -1 is the getInt default. It becomes null
    // when no arguments bundle was set. Neither value matches a branch below, so the list is left
    // with no adapter.
    private var argument: Int? = -1

    override fun createPresenter(): TongGaofragmentPre {

        return busfragmentpre
    }

    override fun onClick(v: View?) {

    }

    override fun initView(): Int {

        return R.layout.fragment_bus
    }

    override fun initData() {


    }

    override fun initMyView(view: View) {
      tong_gao_f_rlv.layoutManager = LinearLayoutManager(context)
        argument = arguments?.getInt("TongGaoFragmentTag", -1)
    }

    override fun onResume() {
        super.onResume()
        // For example, with TongGaoFragmentTag=1 each resume sets a new DingDanAdapter, which
        // replaces whatever adapter was there before.
        when (argument) {

            0 -> {
                tong_gao_f_rlv.adapter = GongGaoAdapter()
            }
            1 -> {
                //订单的适配器
                tong_gao_f_rlv.adapter = DingDanAdapter()
            }
            2 -> {
                //交易的适配器
                tong_gao_f_rlv.adapter = JiaoYiAdapter()
            }

        }
    }


}
