/*
 * Lists a member's orders of one service type that can be invoiced, lets the user toggle them in a
 * RecyclerView with a running total, and passes the selection to InvoiceActivity. initMyView
 * resolves orderType, then shows a loading dialog and asks the shared presenter to fetch, but only
 * when a connection exists. The no-argument findAvailableReceiptInfoOrderList builds the request
 * JSON, and the overload taking HttpInEnty handles the reply. Selection state lives in array,
 * which is index-aligned with MemberOrderListEnt. onItemeClick rebuilds the selected list and
 * total from these flags, and onClick bundles them.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.InvoiceActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.StrokeOFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.StrokeOrderRlAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.StrokeOfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_stroke_order.*

import org.json.JSONException
import org.json.JSONObject

/**
 * 移动开票行程订单
 */
class StrokeOrderFragment : BaseFragment<StrokeOFragmentCon.IView, StrokeOfragmentPre>(), StrokeOFragmentCon.IView, RlvItemClickListener<StrokeOrderRlAdapter.ViewHoder> {


    companion object {
        /**
         * The companion holds one fragment instance and one presenter. createPresenter returns
         * this same presenter object instead of building a new one.
         */
        var insctence:StrokeOrderFragment = StrokeOrderFragment()
        var strokeOfragmentPre:StrokeOfragmentPre = StrokeOfragmentPre()
    }
    /**
     * Holds one selected flag per loaded order, at the same index as MemberOrderListEnt. It stays
     * empty until a successful non-empty response arrives.
     */
    private var array: Array<Boolean> = arrayOf()
    private lateinit var strokeOrderRlAdapter: StrokeOrderRlAdapter
    /**
     * Stays -1 if the lookup throws JSONException. It becomes null if findListJson is null, and
     * then neither -1 check matches.
     */
    private var orderType: Int? = -1
    /**
     * Holds the orders currently selected. It stays null until the first item click, and each
     * click rebuilds it.
     */
    private var memberOrderListEntList: MutableList<MemberOrderListEnt>? = null
    /**
     * Sum of the selected orders' favourablePrice, kept at two decimal places.
     */
    private var favourablePrices: Double = 0.0
    private var MemberOrderListEnt: List<MemberOrderListEnt>? = null

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
    override fun createPresenter():StrokeOfragmentPre =strokeOfragmentPre
    override fun initView(): Int =R.layout.fragment_stroke_order
    override fun initData() {}
    override fun initMyView(view: View) {//初始化控件或者添加监听

        try {
            val findListJson = BaseApplication.findListJson
            // The "orderType" argument string is used as the key into findListJson. getInt throws
            // JSONException when that key is absent.
            orderType = findListJson?.getInt(arguments?.getString("orderType"))
        } catch (e: JSONException) {
        }

        stroke_order_rlv.layoutManager = LinearLayoutManager(context)
        strokeOrderRlAdapter = StrokeOrderRlAdapter(requireContext())
        stroke_order_rlv.adapter = strokeOrderRlAdapter
        strokeOrderRlAdapter.setOnItemClickListener(this)
        stroke_order_fragment_ok_btn.setOnClickListener(this)
        if (orderType != null && orderType == -1) {
            ToastUtils.showShortToast(context!!,"暂无订单记录")
        }else {
            if (isNetConnectUtil.getConnectedType(context)) {
                // Showing the dialog only when it is not already up avoids stacking a second one.
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在获取开发票订单", false)
                }
               strokeOfragmentPre.findAvailableReceiptInfoOrderList(this)
            } else {
                ToastUtils.showShortToast(context!!,"网络异常,请稍后重试")
            }
        }

    }



    override fun onClick(v: View?) {
        if (v == stroke_order_fragment_ok_btn) {
            if (orderType != null && orderType == -1) {
                ToastUtils.showShortToast(context!!,"暂无该类型可开发票订单")
            } else if (memberOrderListEntList == null || memberOrderListEntList!!.isEmpty()) {
                ToastUtils.showShortToast(context!!,"您还未选择要开发票的订单")
            } else {
                val bundle = Bundle()
                // The cast holds because onItemeClick always assigns an ArrayList.
                bundle.putParcelableArrayList("memberOrderListEntList", memberOrderListEntList as ArrayList<out Parcelable>)
                bundle.putDouble("favourablePrices", favourablePrices)
                bundle.putInt("serviceTypeId", orderType!!)
                openActivity(InvoiceActivity::class.java, false, bundle)
            }
        }
    }

    //**************************presenter回调方法**********************

    override fun findAvailableReceiptInfoOrderList(t: HttpInEnty<ReceiptInfoOrderListEnt>) {
        // The loading dialog is dismissed before any branch, so it closes on both success and
        // error codes.
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            // For an empty list this toasts and returns early, leaving the adapter contents and
            // array unchanged.
            if (t.data?.memberOrderList!!.isEmpty()) {
                ToastUtils.showShortToast(context!!,"暂无开票订单,积分支付不支持开票")
                return
            }
            MemberOrderListEnt = t.data?.memberOrderList!!
            // For example, 3 orders give [false, false, false], so nothing starts selected.
            array = Array<Boolean>(t.data?.memberOrderList?.size!!, {
                false
            })
            // The fresh flags go to the adapter before the order data, and then the whole list is
            // redrawn.
            strokeOrderRlAdapter.setPosstion(array)
            strokeOrderRlAdapter.setData(t.data?.memberOrderList!!)
            strokeOrderRlAdapter.notifyDataSetChanged()
            ToastUtils.showShortToast(context!!,t.msg)
        } else {
            ToastUtils.showShortToast(context!!,t.msg)
        }

    }

    override fun findAvailableReceiptInfoOrderList(): JSONObject {
        val `object`  = JSONObject()
        // The member id is read from shared preferences under "id".
        `object`.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        `object`.put("serviceTypeId", orderType)
        // This requests the first page only, with up to 30 orders. This class never asks for later
        // pages.
        `object`.put("page", 0)
        `object`.put("size", 30)
        return `object`
    }

    // 单击事件监听
    override fun onItemeClick(viewHolder: StrokeOrderRlAdapter.ViewHoder, position: Int) {

        // The list and the total are reset on every click and rebuilt from array, so they always
        // match the current flags.
        memberOrderListEntList = ArrayList<MemberOrderListEnt>()
        favourablePrices = 0.0
        // Flips the tapped row's flag and keeps the radio button and array in step.
        viewHolder.stroke_order_item_rb.isChecked = !array[position]
        array[position] = viewHolder.stroke_order_item_rb.isChecked
        for (i in array.indices) {
            if (array[i]) {
                memberOrderListEntList!!.add(MemberOrderListEnt!![i])
            }
        }
        if (memberOrderListEntList == null || memberOrderListEntList!!.isEmpty()) {
            stroke_order_tv.text = "0" + "个行程," + "共" + "0" + "元"
        } else {
            // Rounding after each addition keeps two decimals. For example, 3.1 + 4.2 sums to
            // 7.300000000000001 as a double, and HALF_UP at scale 2 turns that into 7.3.
            for (ent in memberOrderListEntList!!) {
                favourablePrices += ent.favourablePrice!!
                val b = BigDecimal(favourablePrices)
                favourablePrices = b.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            }
            stroke_order_tv.text = memberOrderListEntList!!.size.toString() + "个行程" + "共" + favourablePrices + "元"
        }

    }


}
