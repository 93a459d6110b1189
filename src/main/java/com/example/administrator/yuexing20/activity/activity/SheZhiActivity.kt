/*
 * Shows one settings-style page chosen by the integer SheZhiFragment extra. initView reads the
 * extra, and showSheZhiFragment sets the title text and loads the matching fragment into
 * R.id.shezhi_fragment through uploadFragmentView with false. Types 2 and 3 share
 * OrderForGoodsFragment.insctence, and types 4 and 5 share YoHuZhiNanFragment.insctence; within
 * each pair, only the tag integer placed in the fragment's arguments tells the pages apart. The
 * back arrow is the only click handled.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.SheZhiInCon
import com.example.administrator.yuexing20.activity.presenter.SheZhilPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.FanKuiFragment
import com.example.administrator.yuexing20.fragment.fragment.OrderForGoodsFragment
import com.example.administrator.yuexing20.fragment.fragment.SheZhiAnQuanFragment
import com.example.administrator.yuexing20.fragment.fragment.YoHuZhiNanFragment

class SheZhiActivity : BaseActivity<SheZhiInCon.IView, SheZhilPre>() {

    override fun createPresenter(): SheZhilPre = SheZhilPre()

    override fun getView(): Int {
        return R.layout.activity_she_zhi
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<ImageView>(R.id.shezhi_arrow_lefet_finsh).setOnClickListener(this)

        val intent = intent
        val bundle = intent.extras

        // The launching intent must carry extras, or bundle!! throws; a missing key reads as 0,
        // which selects the first page.
        showSheZhiFragment(bundle!!.getInt("SheZhiFragment"))
    }

    /**
     * Values outside 0 to 5 match no branch, leaving the title and the container as the layout
     * defines them.
     */
    private fun showSheZhiFragment(fragmentType: Int) {
        if (fragmentType == 0) {
            findViewById<TextView>(R.id.shezhi_title_tv).text = "账号安全"
            uploadFragmentView(R.id.shezhi_fragment, SheZhiAnQuanFragment.insctence, false)

        } else if (fragmentType == 1) {
            findViewById<TextView>(R.id.shezhi_title_tv).text = "意见反馈"
            uploadFragmentView(R.id.shezhi_fragment, FanKuiFragment.insctence, false)

        } else if (fragmentType == 2) {
            findViewById<TextView>(R.id.shezhi_title_tv).text = "用户指南"

           // The page type is passed as orderForGoodsFragmentTag, 1 here and 2 for type 3. A new
           // arguments Bundle is assigned on each call, so the fragment sees only the latest tag.
           val orderForGoodsFragment =  OrderForGoodsFragment.insctence
            val bundle = Bundle()
            bundle.putInt("orderForGoodsFragmentTag",1)
            orderForGoodsFragment.arguments = bundle
            uploadFragmentView(R.id.shezhi_fragment, orderForGoodsFragment, false)

        } else if (fragmentType == 3) {
            findViewById<TextView>(R.id.shezhi_title_tv).text = "计费规则"

            val orderForGoodsFragment =  OrderForGoodsFragment.insctence
            val bundle = Bundle()
            bundle.putInt("orderForGoodsFragmentTag",2)
            orderForGoodsFragment.arguments = bundle
            uploadFragmentView(R.id.shezhi_fragment, orderForGoodsFragment, false)

        } else if (fragmentType == 4) {
            findViewById<TextView>(R.id.shezhi_title_tv).text = "法律条款及隐私政策"

            // The legal page and the about page both use this fragment with an empty orderType;
            // YoHuZhiNanFragmentTag 2 or 3 selects which of the two it shows.
            val yoHuZhiNanFragment =  YoHuZhiNanFragment.insctence
            val bundle = Bundle()
            bundle.putString("orderType","")
            bundle.putInt("YoHuZhiNanFragmentTag",2)
            yoHuZhiNanFragment.arguments = bundle
            uploadFragmentView(R.id.shezhi_fragment, yoHuZhiNanFragment, false)

        } else if (fragmentType == 5) {
            findViewById<TextView>(R.id.shezhi_title_tv).text = "关于我们"

            val yoHuZhiNanFragment =  YoHuZhiNanFragment.insctence
            val bundle = Bundle()
            bundle.putString("orderType","")
            bundle.putInt("YoHuZhiNanFragmentTag",3)
            yoHuZhiNanFragment.arguments = bundle
            uploadFragmentView(R.id.shezhi_fragment, yoHuZhiNanFragment, false)

        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.shezhi_arrow_lefet_finsh)) {
            BaseApplication.insctence.finishActivity()
        }
    }


}
