/*
 * Shows the fragment_substitute layout and opens ShunFCActivity when its publish button is tapped.
 * createPresenter builds a new ShunFengChefragmentPre, stores it in a private field and returns it
 * to BaseFragment. The fragment also registers itself as the button's click listener.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ShunFCActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ShunFengChefragmentCon
import com.example.administrator.yuexing20.fragment.presenter.ShunFengChefragmentPre

import kotlinx.android.synthetic.main.fragment_substitute.*

class ShunFengCheFragment():BaseFragment<ShunFengChefragmentCon.IView ,ShunFengChefragmentPre >(){


    companion object {

        /**
         * A single instance is created when the companion is first initialised. It is a mutable
         * var, so it can be replaced.
         */
        var insctence:ShunFengCheFragment = ShunFengCheFragment()
    }
    override fun createPresenter(): ShunFengChefragmentPre {
        ShunFengChefragmentPre = ShunFengChefragmentPre()
        return ShunFengChefragmentPre
    }
    override fun initView(): Int =R.layout.fragment_substitute
    override fun initMyView(view: View) {//初始化控件或者添加监听
        shun_feng_che_fabu_bt.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // This compares by reference against the synthetic view, so only the publish button
        // triggers navigation and any other view is ignored.
        if(v==shun_feng_che_fabu_bt)
        {
            // No Bundle of extras goes to ShunFCActivity.
            openActivity(ShunFCActivity::class.java, false, null)
        }
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun initData() {
    }

    private lateinit var ShunFengChefragmentPre: ShunFengChefragmentPre

}
