/*
 * Shows the orders tied to one receipt in a vertical list. initMyView builds the RecyclerView and
 * its adapter, reads the receipt id from the arguments, then asks the companion's shared presenter
 * to load. The no-argument findReceiptInfoOrderList overload supplies the request JSON, and the
 * overload taking the HTTP entity fills the adapter, so the adapter must exist before the request
 * starts.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.FPXgDingDAdapter
import com.example.administrator.yuexing20.fragment.presenter.FPXGdingfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject

class FPXgDingDFragment : BaseFragment<FPXGdingfragmentCon.IView, FPXGdingfragmentPre>(), FPXGdingfragmentCon.IView {

    /**
     * Holds the id sent in the request; it becomes null when the fragment has no arguments, and
     * org.json's put then drops the key from the body.
     */
    private var receiptInfoId: Long? = -1
    private lateinit var fPXgDingDAdapter: FPXgDingDAdapter

    override fun findReceiptInfoOrderList(t: HttpInEnty<findReceiptInfoOrderListEnt>) {
        if (t.code == 200) {
            val memberOrderList = t.data?.memberOrderList
            // Only a 200 response replaces the adapter's rows; a null list throws at the non-null
            // assertion.
            fPXgDingDAdapter.setData(memberOrderList!!)
            fPXgDingDAdapter.notifyDataSetChanged()
            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun findReceiptInfoOrderList(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("receiptInfoId", receiptInfoId)
        // Asks for the first page with at most 30 orders; no other page is requested here.
        jsonObject.put("page", 0)
        jsonObject.put("size", 30)
        return jsonObject
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(0, activity!!::class.java.simpleName)
    }

    companion object {
        /**
         * Single shared instance; FPdingDFragment sets its arguments before showing it.
         */
        var insctence = FPXgDingDFragment()
        var FPXGdingfragmentPre = FPXGdingfragmentPre()
    }

    override fun createPresenter(): FPXGdingfragmentPre {
        return FPXGdingfragmentPre()
    }

    override fun onClick(v: View) {}

    override fun initView(): Int {
        return R.layout.fragment_fpxg_ding_d
    }

    override fun initMyView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.fpxg_d_rlv).layoutManager = LinearLayoutManager(context)
        fPXgDingDAdapter = FPXgDingDAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.fpxg_d_rlv).adapter = fPXgDingDAdapter
        receiptInfoId = arguments?.getLong("receiptInfoId", -1)
        // Uses the companion's presenter, not the one createPresenter returns.
        FPXGdingfragmentPre.findReceiptInfoOrderList(this)
    }

    override fun initData() {}
}
