/*
 * Hosts TouSuJMFragment.insctence in the tou_su_jm_fragment container and wires a back arrow that
 * closes the screen through the application object. It creates a new TouSuClPre for each instance.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.TouSuCInCon
import com.example.administrator.yuexing20.activity.presenter.TouSuClPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.TouSuJMFragment
import kotlinx.android.synthetic.main.activity_tou_su_c.*

class TouSuCActivity : BaseActivity<TouSuCInCon.IView, TouSuClPre>(){

    override fun createPresenter(): TouSuClPre {
        return TouSuClPre()
    }
    override fun getView(): Int {
        return R.layout.activity_tou_su_c
    }

    override fun initData() {

    }

    override fun initView() {
        activity_tou_su_arrow_lefet_finsh.setOnClickListener(this)
        // The container view's id is passed so uploadFragmentView knows where to put the shared
        // fragment instance.
        uploadFragmentView(tou_su_jm_fragment.id, TouSuJMFragment.insctence, false)
    }

    override fun onClick(v: View?) {
        when (v) {
            activity_tou_su_arrow_lefet_finsh -> {
                // Closes the screen through BaseApplication rather than onBackPressed. The safe
                // call does nothing when insctence is null.
                BaseApplication.insctence?.finishActivity()
            }
        }
    }

}
