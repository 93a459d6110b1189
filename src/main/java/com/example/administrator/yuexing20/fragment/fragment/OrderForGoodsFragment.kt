/*
 * Offers eight service entries and, on a click, routes the chosen service label to a destination
 * picked by an integer tag read from the fragment's arguments. initMyView reads the tag and wires
 * every entry view to this fragment's onClick, which maps the clicked view to its label and calls
 * openView. openView either starts OrderTypeActivity or fills a shared fragment instance's
 * arguments and swaps it into a container, so the tag must be set before initMyView runs. Back key
 * presses reach onkeyDown through the listener registered in onResume and are passed on to the
 * host activity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.FragmentKeyBackListener
import com.example.administrator.yuexing20.fragment.FragmentKeyBak
import com.example.administrator.yuexing20.fragment.contract.OrderFGfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.OrderFGfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.Leixing
import kotlinx.android.synthetic.main.fragment_order_for_goods.view.*

class OrderForGoodsFragment : BaseFragment<OrderFGfragmentCon.IView, OrderFGfragmentPre>(),
    FragmentKeyBackListener {
    // Hands the key press to the host activity's back handling; activity!! throws if the fragment
    // is no longer attached.
    override fun onkeyDown() {
        activity!!.onBackPressed()
    }

    override fun createPresenter(): OrderFGfragmentPre {

        return OrderFGfragmentPre()
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume against the root view; view!! requires that a view has
        // already been created by this point.
        FragmentKeyBak.setFragmentKeyBackListener(view!!, this)
    }

    override fun initData() {

    }

    override fun initView(): Int {

        return R.layout.fragment_order_for_goods

    }

    // Selects the branch in openView: -1 opens an activity, 0 to 3 open fragments; it starts at -1
    // and is overwritten in initMyView.
    var orderForGoodsFragmentTag: Int? = -1

    override fun initMyView(view: View) {
        // With no arguments the tag stays -1; with arguments but no such key, Bundle.getInt
        // returns 0, so that case takes the StrokeOrderFragment branch.
        orderForGoodsFragmentTag = if (arguments != null) {
            arguments?.getInt("orderForGoodsFragmentTag")
        } else {
            -1
        }

        this.view.order_for_zhuanche_tv.setOnClickListener(this)
        this.view.order_for_chuzuche_tv.setOnClickListener(this)
        this.view.order_for_daijia_tv.setOnClickListener(this)
        this.view.order_for_gongxiangche_tv.setOnClickListener(this)
        this.view.order_for_zuche_tv.setOnClickListener(this)
        this.view.order_for_tingche_tv.setOnClickListener(this)
        this.view.order_for_dianche_tv.setOnClickListener(this)
        this.view.order_for_daigou_tv.setOnClickListener(this)


    }

    // i is the service label from onClick. Tags -1, 0 and 1 pass it as orderType, 2 converts it
    // through Leixing into a parcelable list, and 3 passes it under fankuifragment; any other tag,
    // including null, does nothing. Each fragment branch reuses the target's companion instance
    // and replaces its arguments.
    private fun openView(i: String) {
        when (orderForGoodsFragmentTag) {
            -1 -> {
                val bundle = Bundle()
                bundle.putString("orderType", i)
                openActivity(OrderTypeActivity::class.java, false, bundle)
            }
            0 -> {
                var StrokeOrderFragment = StrokeOrderFragment.insctence
                val bundle = Bundle()
                bundle.putString("orderType", i)
                StrokeOrderFragment.arguments = bundle
                // Example: a parent that set tag 0 gets StrokeOrderFragment in
                // invoice_type_fragment, while tags 1 to 3 use the shezhi_fragment container
                // instead.
                uploadFragmentView(R.id.invoice_type_fragment, StrokeOrderFragment, true)
            }
            1 -> {
                var YoHuZhiNanFragment = YoHuZhiNanFragment.insctence
                val bundle = Bundle()
                bundle.putString("orderType", i)
                bundle.putInt("YoHuZhiNanFragmentTag", 0)
                YoHuZhiNanFragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, YoHuZhiNanFragment, true)
            }
            2 -> {
                var JiFeiFragment = JiFeiFragment.insctence
                val bundle = Bundle()
                var leixingArray = Leixing.getLeixingArray(i)
                bundle.putParcelableArrayList(
                    "leixings", leixingArray as
                            java.util.ArrayList<out android.os.Parcelable>
                )

                JiFeiFragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, JiFeiFragment, false)
            }
            3 -> {
                var fankuiFragment = FanKuiFragment.insctence
                val bundle = Bundle()
                bundle.putString("fankuifragment", i)
                fankuiFragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, fankuiFragment, false)


            }


        }
    }


    // Compares the clicked view against the eight entries registered in initMyView; a view
    // matching none of them is ignored.
    override fun onClick(v: View?) {
        if (v == view.order_for_zhuanche_tv) {
            openView("专车")
        } else if (v == view.order_for_chuzuche_tv) {
            openView("出租车")
        } else if (v == view.order_for_daijia_tv) {
            openView("代驾")

        } else if (v == view.order_for_gongxiangche_tv) {
            openView("的盟共享")

        } else if (v == view.order_for_zuche_tv) {
            openView("汽车租赁")

        } else if (v == view.order_for_dianche_tv) {
            openView("的盟电单")


        } else if (v == view.order_for_daigou_tv) {
            openView("跑腿代购")

        } else if (v == view.order_for_tingche_tv) {
            openView("停车场")


        }
    }


    companion object {

        /**
         * Single shared instance reused by other screens; PCFChildeFragment sets its arguments to
         * tag -1 before showing it.
         */
        var insctence: OrderForGoodsFragment = OrderForGoodsFragment()

    }
}
