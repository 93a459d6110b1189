/*
 * Shows the activity_ting_che_cha layout and does nothing in setup or on clicks.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.TingCheInCon
import com.example.administrator.yuexing20.activity.presenter.TingChelPre
import com.example.administrator.yuexing20.base.BaseActivity

class TingCheChaActivity : BaseActivity<TingCheInCon.IView, TingChelPre>() {
    override fun createPresenter(): TingChelPre {
        // Returns the TingChelPre held in the companion object, so every instance of this activity
        // shares the same presenter.
        return tingChelPre
    }

    companion object {
        var tingChelPre = TingChelPre()
    }

    override fun initView() {
    }
    override fun onClick(v: View?) {
    }
    override fun getView(): Int {
        return R.layout.activity_ting_che_cha
    }

    override fun initData() {

    }

}
