/*
 * Shows a messages screen with three tappable rows, and each tap shows the same short "no
 * notifications" toast. initMyView wires the rows to this fragment's onClick and registers the
 * fragment with FragmentKeyBak as its back-key listener. onkeyDown passes a back press on to the
 * host activity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.FragmentKeyBackListener
import com.example.administrator.yuexing20.fragment.FragmentKeyBak
import com.example.administrator.yuexing20.fragment.contract.XiaoXifragmentCon
import com.example.administrator.yuexing20.fragment.presenter.XiaoXifragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_xiao_xi.*

class XiaoXiFragment : BaseFragment<XiaoXifragmentCon.IView,XiaoXifragmentPre>(),FragmentKeyBackListener {


    companion object {
        /**
         * One shared instance is created when the companion is first touched, so every caller
         * reusing it gets the same fragment object.
         */
        var insctence=XiaoXiFragment()
    }

    override fun onkeyDown() {
        // The !! throws if the fragment is not attached to an activity.
        activity!!.onBackPressed()
    }

    override fun createPresenter() = XiaoXifragmentPre()!!

    override fun initData() {

    }


    override fun initView() = R.layout.fragment_xiao_xi


    override fun initMyView(view:View){
        xiao_xi_gong_gao_lv.setOnClickListener(this)
        xiao_xi_jiao_yi_lv.setOnClickListener(this)
        xiao_xi_ti_xing_lv.setOnClickListener(this)

        FragmentKeyBak.setFragmentKeyBackListener(view!!,this)
    }

    // The int argument (0, 1 or 2 from onClick) is never read, so all three rows behave the same.
    private fun uploadeTongGaoFragment(int:Int){

        ToastUtils.showShortToast(context!!,"暂无消息通知")
    }


    override fun onClick(v: View?) {
        // v is compared by equality with the three row views, so a click from any other view
        // matches no branch and does nothing.
        when(v){
            xiao_xi_gong_gao_lv->{uploadeTongGaoFragment(0)}
            xiao_xi_jiao_yi_lv-> {uploadeTongGaoFragment(1)}
            xiao_xi_ti_xing_lv->{uploadeTongGaoFragment(2)}
        }
    }



}
