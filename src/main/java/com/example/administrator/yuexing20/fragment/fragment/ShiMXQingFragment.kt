/*
 * Shows the real-name verification details and reacts only to its radio group: checking the
 * yanzheng_check option swaps the shared XiuGaiMiMaFragment instance into the shezhi_fragment
 * container.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.RadioGroup
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.BasefCon
import com.example.administrator.yuexing20.fragment.presenter.BasefPre
import kotlinx.android.synthetic.main.fragment_shi_mxqing.*

/**
 * 实名认证详情
 */
class ShiMXQingFragment : BaseFragment<BasefCon.IView, BasefPre>(),RadioGroup.OnCheckedChangeListener {


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Other radio ids are ignored, and RadioGroup raises no change event when the already
        // checked button is chosen again, so this navigates only when the selection switches to
        // that option.
        if (checkedId == R.id.yanzheng_check){
            uploadFragmentView(R.id.shezhi_fragment,XiuGaiMiMaFragment.insctence,false)
        }
    }
    companion object {
        var insctence = ShiMXQingFragment()
        var basefPre = BasefPre()
    }
    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_shi_mxqing
    }

    override fun createPresenter(): BasefPre {
        // Returns the single BasefPre held in the companion, not a new one.
        return basefPre
    }

    override fun initMyView(view : View)  {
        yanzheng_rg.setOnCheckedChangeListener(this)
    }

    // Overridden with an empty body, so taps on this screen trigger no action.
    override fun onClick(v: View?) {
    }

}
