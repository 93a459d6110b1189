/*
 * Lists the member's past invoice records and opens one on tap. Each onResume asks the shared
 * presenter to load the list. The request body, built by findReceiptInfoList(), holds the member
 * id taken from shared preferences. The response comes back through findReceiptInfoList(t), which
 * fills the RecyclerView adapter. A row tap reads that record's id from the row's tag and opens
 * KaiPiaoxqActivity with it. The adapter is created in initMyView, so that must run before any
 * response is handled.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.KaiPiaoxqActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.HTIFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.HistoryInvoiceFragmentRLVAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.HtiFragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class HistoryInvoiceFragment : BaseFragment<HTIFragmentCon.IView, HtiFragmentPre>() ,HTIFragmentCon.IView,
RlvItemClickListener<HistoryInvoiceFragmentRLVAdapter.ViewHodler>{
    companion object {
       /**
        * Companion objects are created once and shared, so createPresenter and onResume both use
        * this same presenter.
        */
       var insctence = HistoryInvoiceFragment()
        //实例化创建Presener对象
        var htiFragmentPre = HtiFragmentPre() }
    /**
     * This is set in initMyView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var historyInvoiceFragmentRLVAdapter:HistoryInvoiceFragmentRLVAdapter
    override fun onResume() {
        super.onResume()
         // The list reloads on every resume, including the return from KaiPiaoxqActivity.
         htiFragmentPre.findReceiptInfoList(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onItemeClick(viewHolder: HistoryInvoiceFragmentRLVAdapter.ViewHodler, position: Int) {
        val bundle = Bundle()
        // The invoice id is read from the tag the adapter set on this view (the record's Long id);
        // KaiPiaoxqActivity takes it as an Int.
        val receiptInfoId = (viewHolder.his_invoice_yikaipiao_tv.tag as Long).toInt()
        bundle.putInt("receiptInfoId",receiptInfoId)
        openActivity(KaiPiaoxqActivity::class.java,false,bundle)
    }

    override fun createPresenter(): HtiFragmentPre {
        //创建Presener对象
        return htiFragmentPre
    }

    override fun initData() {
        //初始化需要运行的数据
    }

    override fun initView(): Int {
        return R.layout.fragment_history_invoice
    }

    override fun onClick(v: View?) {
    }

    override fun initMyView(view: View) {
        // Rows are laid out in a vertical linear list.
        this.view?.findViewById<RecyclerView>(R.id.hti_fragment_rlv)!!.layoutManager = LinearLayoutManager(context)
        historyInvoiceFragmentRLVAdapter = HistoryInvoiceFragmentRLVAdapter(requireContext())
        this.view?.findViewById<RecyclerView>(R.id.hti_fragment_rlv)!!.adapter= historyInvoiceFragmentRLVAdapter
        historyInvoiceFragmentRLVAdapter.setOnItemClickListener(this)
    }

    override fun findReceiptInfoList(t: HttpInEnty<List<FindReceiptInfoListEnt>>) {
        if (t.code==200){
            val data = t.data
            // With null or empty data, the user sees a no-records toast and the method returns
            // without touching the adapter, so rows from an earlier load stay on screen.
            if (data==null|| data.isEmpty()){
                ToastUtils.showShortToast(context!!,"暂无开票记录")
                return
            }
            // On success, the server's msg is shown as a toast before the rows are replaced.
            ToastUtils.showShortToast(context!!,t.msg)
            historyInvoiceFragmentRLVAdapter.setData(data)
            historyInvoiceFragmentRLVAdapter.notifyDataSetChanged()
        }else{
            // Any code other than 200 shows only the server's msg and leaves the list unchanged.
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }

    override fun findReceiptInfoList(): JSONObject {
        val any = JSONObject()
        // The member id is read as a Long under the preference key "id".
        any.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return any
    }
}
