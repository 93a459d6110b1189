/*
 * Lists up to 20 reviews of one rental shop in a RecyclerView. initMyView reads carRentalId from
 * the arguments and attaches a linear layout and the adapter. onResume asks the shared presenter
 * for the reviews each time the fragment resumes. A 200 response with reviews replaces the adapter
 * data and redraws the list.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ZuCheXq1fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.ZuCheXqRlvAdapter
import com.example.administrator.yuexing20.fragment.presenter.ZuCheXq1fPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import org.json.JSONObject

class ZuCheXq1Fragment() : BaseFragment<ZuCheXq1fCon.IView,ZuCheXq1fPre>(), ZuCheXq1fCon.IView {
    companion object {
        /**
         * ZuCheXiangQingFragment reuses this single instance and sets its arguments before showing
         * it.
         */
        var insctence = ZuCheXq1Fragment()
        var zuCheXq1fPre: ZuCheXq1fPre = ZuCheXq1fPre()
    }

    override fun findcarRentalEvaluateList(t: HttpInEnty<ZuCheBaseEnt>) {
        if (t.code == 200) {
            // An empty list toasts and returns, so the adapter keeps whatever it showed before.
            if (t.data?.carRentalEvaluateList?.isEmpty() ?: throw  NullPointerException()) {
                ToastUtils.showShortToast(context ?: throw  NullPointerException(), "暂无评价")
                return
            }
            // setData is followed by notifyDataSetChanged, so the RecyclerView redraws with the
            // new list.
            zuCheXqRlvAdapter.setData(t.data?.carRentalEvaluateList ?: throw NullPointerException())
            zuCheXqRlvAdapter.notifyDataSetChanged()

        }
        ToastUtils.showShortToast(context ?: throw  NullPointerException(),t.msg)
    }

    /**
     * Holds -1 until initMyView runs; Bundle.getLong gives 0 for a missing key, and the safe call
     * gives null when there are no arguments.
     */
    private var carRentalId: Long? = -1

    override fun findcarRentalEvaluateList(): JSONObject {
        return JSONObject().apply {
            put("carRentalId", carRentalId)
            put("page",0)
            // Only the first page of 20 is ever asked for.
            put("size",20)
        }
    }

    override fun createPresenter(): ZuCheXq1fPre = zuCheXq1fPre

    /**
     * The adapter is lateinit, so a response handled before initMyView assigns it would throw.
     */
    private lateinit var zuCheXqRlvAdapter:ZuCheXqRlvAdapter

    override fun initMyView(view: View) {
        carRentalId = arguments?.getLong("carRentalId")
        this.view!!.findViewById<RecyclerView>(R.id.zuche_xq1_f_rlv).layoutManager = LinearLayoutManager(context)
        zuCheXqRlvAdapter = ZuCheXqRlvAdapter(requireContext())
        this.view!!.findViewById<RecyclerView>(R.id.zuche_xq1_f_rlv).adapter = zuCheXqRlvAdapter
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, for example when the fragment returns to the
        // foreground.
        zuCheXq1fPre.findcarRentalEvaluateList(this)
    }

    override fun initView(): Int  = R.layout.fragment_zu_che_xq1

    override fun onClick(v: View?) {

    }
}
