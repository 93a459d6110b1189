/*
 * Hosts one child screen chosen by the integer under TAG in its arguments, setting a matching
 * title and placing that screen's shared instance into pcfchilde_fragment. initMyView reads the
 * tag, calls uploadChildView, then wires the close image, whose click triggers the activity's back
 * handling.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.PCFCfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.PCFCfragmentPre
import kotlinx.android.synthetic.main.fragment_pcfchilde.view.*

class PCFChildeFragment : BaseFragment<PCFCfragmentCon.IView, PCFCfragmentPre>() {
    override fun createPresenter(): PCFCfragmentPre {
        return PCFCfragmentPre()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Shared instance reused by callers instead of creating a new fragment each time.
         */
        var insctence: PCFChildeFragment = PCFChildeFragment()
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_pcfchilde
    }

    // Handled tags are 0, 1, 3, 4, 5 and 6; 2, null or any other value sets no title and places no
    // child. Only tag 0 passes arguments: OrderForGoodsFragment gets -1, so its entries open
    // OrderTypeActivity rather than a nested fragment.
    private fun uploadChildView(pcfTag: Int?) {
        when (pcfTag) {
            0 -> {
                view.pcf_title.text = "订单分类"
                var fragment = OrderForGoodsFragment.insctence
                var arg = Bundle()
                arg.putInt("orderForGoodsFragmentTag", -1)
                fragment.arguments = arg
                uploadChildFragmentView(R.id.pcfchilde_fragment, fragment, false)
            }
            1 -> {
                view.pcf_title.text = "客服中心"

                uploadChildFragmentView(R.id.pcfchilde_fragment, KeFuFragment.insctence, false)
            }
            3 -> {
                view.pcf_title.text = "投诉"

                uploadChildFragmentView(R.id.pcfchilde_fragment, TouSuFragment.insctence, false)
            }
            4 -> {
                view.pcf_title.text = "设置"

                uploadChildFragmentView(R.id.pcfchilde_fragment, SheZhiFragment.insctence, false)
            }
            5 -> {
                view.pcf_title.text = "我的钱包"

                uploadChildFragmentView(R.id.pcfchilde_fragment, MyWalletFragment.insctence, false)
            }
            6->{
                view.pcf_title.text = "编辑资料"
                uploadChildFragmentView(R.id.pcfchilde_fragment, ChangeUserTileFragment.insctence, false)
            }
        }
    }

    override fun initMyView(view: View) {
        // Without arguments the tag stays null and nothing is shown; with arguments but no TAG
        // key, Bundle.getInt yields 0 and the order screen appears.
        var arguments1 = arguments
        var pcfTag: Int? = null
        if (arguments1 != null) {
            pcfTag = arguments1.getInt("TAG")
        }
        uploadChildView(pcfTag)
        this.view.pcfchide_image_finsh.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == view.pcfchide_image_finsh) {
            // activity!! throws if the fragment is no longer attached.
            activity!!.onBackPressed()
        }
    }


}
