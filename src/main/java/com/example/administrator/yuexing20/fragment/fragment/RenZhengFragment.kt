/*
 * A fragment with one submit button. Pressing it replaces the shezhi_fragment container with the
 * shared ShiMXQingFragment instance. Its presenter is a single companion instance that
 * createPresenter hands back every time.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.Button
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.RenZhengfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.RenZhengfragmentPre

class RenZhengFragment : BaseFragment<RenZhengfragmentCon.IView, RenZhengfragmentPre>() {


    companion object {
        var insctence = RenZhengFragment()
        var renZhengfragmentPre = RenZhengfragmentPre();

    }

    override fun createPresenter(): RenZhengfragmentPre {
        return renZhengfragmentPre;
    }

    override fun initView(): Int {
        return R.layout.fragment_ren_zheng
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        getView()!!.findViewById<Button>(R.id.renzheng_tijiao_btn).setOnClickListener(this);
    }

    override fun onClick(v: View?) {
        // Checks identity against the looked-up button, so other clicks are ignored.
        if (v == getView()!!.findViewById<Button>(R.id.renzheng_tijiao_btn)) {
            uploadFragmentView(R.id.shezhi_fragment, ShiMXQingFragment.insctence, true);
        }
    }


}
