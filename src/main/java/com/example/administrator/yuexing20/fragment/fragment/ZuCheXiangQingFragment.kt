/*
 * Shows one rental shop's details and its latest review, and opens the full review list.
 * initMyView reads carRentalId from the arguments, then asks the shared presenter for the shop and
 * for its reviews. The no-argument overloads build the JSON request bodies carrying that id. The
 * overloads that take an HttpInEnty fill the TextViews and the two MyBar star bars from the
 * response. Tapping the "all" TextView passes the id to the shared ZuCheXq1Fragment instance and
 * shows it in the container.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ZuCheXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.presenter.ZuCheXiangQingfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import org.json.JSONObject

class ZuCheXiangQingFragment() : BaseFragment<ZuCheXiangQingfCon.IView,ZuCheXiangQingfPre>(), ZuCheXiangQingfCon.IView {
    companion object {
        /**
         * One instance and one presenter are kept in the companion and shared by every use of this
         * class; createPresenter hands back this same presenter.
         */
        var insctence = ZuCheXiangQingFragment()
        var zuCheXiangQingfPre: ZuCheXiangQingfPre = ZuCheXiangQingfPre()
    }

    override fun findcarRentalEvaluateList(t: HttpInEnty<ZuCheBaseEnt>) {
        if (t.code == 200) {
            // An empty list shows a fixed toast and returns before any view is touched, so the
            // index 0 reads below always find an item; a null data or list throws instead.
            if (t.data?.carRentalEvaluateList?.isEmpty() ?: throw  NullPointerException()) {
                ToastUtils.showShortToast(context ?: throw  NullPointerException(), "暂无评价")
                return
            }

            // Each bar is made display-only (integer marks off, clicks off) before its star value
            // is set; the first bar shows the shop grade, the second shows the first review's
            // stars.
            view!!.findViewById<MyBar>(R.id.zuche_xingqing_mybar).setIntegerMark(false)
            view!!.findViewById<MyBar>(R.id.zuche_xingqing_mybar).setonClikeTag(false)
            view!!.findViewById<MyBar>(R.id.zuche_xingqing_mybar).setStarMark(t.data?.grade ?: throw  NullPointerException())

            view!!.findViewById<MyBar>(R.id.zuche_xingqing_item_mybar).setIntegerMark(false)
            view!!.findViewById<MyBar>(R.id.zuche_xingqing_item_mybar).setonClikeTag(false)
            view!!.findViewById<MyBar>(R.id.zuche_xingqing_item_mybar).setStarMark(t.data?.carRentalEvaluateList!![0].evaluateStar ?: throw  NullPointerException())

            // Only the last four characters of the phone are shown, e.g. "13812345678" becomes
            // "5678"; a null phone leaves the label unchanged.
            t.data?.carRentalEvaluateList!![0].memberInfo?.userPhone?.let { view!!.findViewById<TextView>(R.id.zuche_xingqing_item_weihao_tv).text = "尾号" + it.substring(it.length - 4, it.length) }
            view!!.findViewById<TextView>(R.id.zuche_xingqing_item_shijian_tv).text = t.data?.carRentalEvaluateList!![0].modifyDate.toString()
            view!!.findViewById<TextView>(R.id.zuche_xingqing_item_fuwu_tv).text = t.data?.carRentalEvaluateList!![0].evaluateOption.toString()
        }
        // This toast runs for non-200 codes and after a filled list, but not after the empty-list
        // return above.
        ToastUtils.showShortToast(context ?: throw  NullPointerException(), t.msg)
    }

    /**
     * Asks for page 0 with size 1, because only the first review is shown here.
     */
    override fun findcarRentalEvaluateList(): JSONObject {
        return JSONObject().apply {
            put("carRentalId", carRentalId)
            put("page",0)
            put("size",1)
        }
    }

    override fun findCarRental(t: HttpInEnty<ZuCheBaseEnt>) {
        if (t.code == 200) {
            view!!.findViewById<TextView>(R.id.zuche_xq_f_dianming_tv).text = t.data?.carRental?.shopName
            view!!.findViewById<TextView>(R.id.zuche_xq_f_yingye_tv).text =t.data?.carRental?.openingtime
            view!!.findViewById<TextView>(R.id.zuche_xq_f_dizhi_tv).text = t.data?.carRental?.urbanDistrict
            view!!.findViewById<TextView>(R.id.zuche_xq_f_dianhua_tv).text  = "门店电话:"+ t.data?.carRental?.phone
            // The tag keeps the bare number, apart from the prefixed label text.
            view!!.findViewById<TextView>(R.id.zuche_xq_f_dianhua_tv).tag = t.data?.carRental?.phone
        }
        ToastUtils.showShortToast(context ?: throw  NullPointerException(), t.msg)

    }
    /**
     * Holds -1 until initMyView runs; Bundle.getLong gives 0 for a missing key, and the safe call
     * gives null when there are no arguments.
     */
    private var carRentalId: Long? = -1
    override fun findCarRental(): JSONObject {
        return JSONObject().apply {
            put("carRentalId",carRentalId)
        }
    }

    override fun createPresenter(): ZuCheXiangQingfPre  = zuCheXiangQingfPre
    override fun initMyView(view: View) {
        this.view!!.findViewById<TextView>(R.id.zuche_xiangqing_f_quanbu_tv).setOnClickListener(this)
        // The id is read before both presenter calls, so the request bodies carry it.
        carRentalId = arguments?.getLong("carRentalId")
        zuCheXiangQingfPre.findCarRental(this)
        zuCheXiangQingfPre.findcarRentalEvaluateList(this)

    }

    override fun initData() {
    }

    override fun initView(): Int  = R.layout.fragment_zu_che_xiang_qing

    override fun onClick(v: View?) {
        if (v == view!!.findViewById<TextView>(R.id.zuche_xiangqing_f_quanbu_tv)){
            val insctence = ZuCheXq1Fragment.insctence
            // The shared list fragment's arguments are replaced on every tap; a null id throws
            // here.
            insctence.arguments = Bundle().apply { putLong("carRentalId",carRentalId ?: throw  NullPointerException()) }
            uploadFragmentView(R.id.zuche_a_fragment, insctence,true)
        }
    }
}
