/*
 * Drives a two-list car picker for the pickup store kept in the static
 * ZuCheBaseActivity.xuanCheXinXiEnt. initMyView asks the shared XuanChefPre for the store's
 * rentalCarsList, and that reply fills the first list. A click on a row there stores its
 * RentalCars in rentalCars and requests that row's car models for the second list. The no-argument
 * overloads build the JSON request parameters and the one-argument overloads take the replies; the
 * replies and onFaild close the InitLoginingDlg loading dialog opened at start. A click on a model
 * row either writes the choice into the shared entity and opens the order fragment, or opens the
 * details fragment.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ZuCheBaseActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.XuanChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.CarModel
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.RentalCars
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.XuanCheDianRlv1Adapter
import com.example.administrator.yuexing20.fragment.myview.XuanCheDianRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.XuanChefPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils

import org.json.JSONObject

class XuanCheFragment : BaseFragment<XuanChefCon.IView, XuanChefPre>(), XuanChefCon.IView {

    private lateinit var xuanCheDianRlvAdapter: XuanCheDianRlvAdapter
    private lateinit var xuanCheDianRlv1Adapter: XuanCheDianRlv1Adapter

    /**
     * Set by a click on a first-list row. findCarModelList() reads its id with !!, so a row must
     * be clicked before the model request is built. Booking also copies it into the shared entity.
     */
    private var rentalCars: RentalCars? = null

    /**
     * On 200 with a non-empty list, the models replace the second adapter's data. A 200 reply is
     * expected to carry non-null data, because of the !!.
     */
    override fun findCarModelList(t: HttpInEnty<List<ZuCheBaseEnt>>) {
        if (t.code == 200) {
            if (t.data!!.isEmpty()) {
                ToastUtils.showShortToast(context!!, "暂无车辆分类,请去其他门店查看")
                return
            }
            xuanCheDianRlv1Adapter.setData(t.data!!)
            xuanCheDianRlv1Adapter.notifyDataSetChanged()
        }
        // Reached on both success and failure codes, but not on an empty list, which returns early;
        // the store list reply has closed the loading dialog already.
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }


    /**
     * Asks for the first page of at most 30 models of the chosen row at the pickup store. If
     * xuanCheXinXiEnt or quCheMenDian is null, org.json's put with a null value leaves carRentalId
     * out of the body.
     */
    override fun findCarModelList(): JSONObject {
        var `object` = JSONObject()
        `object`.put("carRentalId", ZuCheBaseActivity.xuanCheXinXiEnt?.quCheMenDian?.id)
        `object`.put("rentalCarsId", rentalCars!!.id)
        `object`.put("page", 0)
        `object`.put("size", 30)
        return `object`
    }


    /**
     * Uses context?.let where the other callbacks use context!!, so a failure that arrives while
     * the fragment is detached skips the toast instead of throwing.
     */
    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    /**
     * Closes the dialog before anything else, so even the empty-list early return leaves no dialog
     * open. An empty list shows only the no-category toast and not t.msg.
     */
    override fun findRentalCarsList(t: HttpInEnty<ZuCheBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {

            if (t.data!!.rentalCarsList!!.isEmpty()) {
                ToastUtils.showShortToast(context!!, "暂无车辆分类,请去其他门店查看")
                return
            }
            xuanCheDianRlvAdapter.setData(t.data!!.rentalCarsList)
            // Selects the first store row; the true flag lets isClickOnBind gate the refresh below.
            xuanCheDianRlvAdapter.setPosstion(0, true)
            if (xuanCheDianRlvAdapter.isClickOnBind()) {
                xuanCheDianRlvAdapter.notifyDataSetChanged()
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * The first list needs only the store id, and that id gets the same null-key behaviour as in
     * findCarModelList().
     */
    override fun findRentalCarsList(): JSONObject {
        var `object` = JSONObject()
        `object`.put("carRentalId", ZuCheBaseActivity.xuanCheXinXiEnt?.quCheMenDian?.id)
        return `object`
    }

    /**
     * Returns the one presenter held in the companion, so every instance of this fragment shares
     * the same XuanChefPre.
     */
    override fun createPresenter(): XuanChefPre {
        return xuanChefPre
    }

    companion object {
        /**
         * Single shared instance. Other fragments are reached the same way, through
         * ZucheDingdanFragment.insctence and ZuCheXiangQingFragment.insctence.
         */
        var insctence: XuanCheFragment = XuanCheFragment()
        var xuanChefPre = XuanChefPre()
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, it posts event 1103 with the host activity's simple
        // class name.
        EventBusUtils.post(1103, mActivity.javaClass.simpleName)
    }

    override fun onClick(v: View?) {}

    override fun initMyView(view: View) {
        var rv = requireView().findViewById<RecyclerView>(R.id.xuanchedian_f_rlv)
        rv.layoutManager = LinearLayoutManager(context)
        var rv1 = requireView().findViewById<RecyclerView>(R.id.xuanchedian_f_rlv1)
        rv1.layoutManager = LinearLayoutManager(context)
        // Without a selected store no request is made, and both lists stay empty. The dialog is
        // shown only if it is not already up, which avoids opening a second one.
        if (ZuCheBaseActivity.xuanCheXinXiEnt != null) {
            if (isNetConnectUtil.getConnectedType(context)) {
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在获取车辆，请稍后", false)
                }
                xuanChefPre.findRentalCarsList(this)
            } else {
                ToastUtils.showShortToast(context!!, "网络异常，暂时无法获取车辆详情，请稍后重试")
            }
        }
        xuanCheDianRlvAdapter = XuanCheDianRlvAdapter(requireContext())
        xuanCheDianRlv1Adapter = XuanCheDianRlv1Adapter(requireContext())
        xuanCheDianRlvAdapter.setOnItemClickListener(object : RlvItemClickListener<XuanCheDianRlvAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: XuanCheDianRlvAdapter.ViewHoder, position: Int) {
                // The full refresh happens only while isClickOnBind is false, i.e. after
                // setPosstion(position, false) from an earlier click.
                if (!xuanCheDianRlvAdapter.isClickOnBind()) {
                    xuanCheDianRlvAdapter.notifyDataSetChanged()
                }
                xuanCheDianRlvAdapter.setPosstion(position, false)
                rentalCars = viewHolder.xuanche_itme_ll.tag as RentalCars
                if (rentalCars != null) {
                    xuanChefPre.findCarModelList(this@XuanCheFragment)
                }
            }
        })
        xuanCheDianRlv1Adapter.setOnItemClickListener(object : RlvItemClickListener1<XuanCheDianRlv1Adapter.ViewHoder> {
            override fun onItemeClick(viewHolder: XuanCheDianRlv1Adapter.ViewHoder, position: Int, tag: Int) {
                when (tag) {
                    // Reads the model from the row's tag. It stores that model and the current
                    // rentalCars into the shared entity, then passes the whole entity as a
                    // Parcelable under "xuanCheXinXiEnt".
                    5001 -> {
                        //立即预约
                        val carModel = viewHolder.xuanchedian1_item_ll.tag as CarModel
                        var bundle = Bundle()
                        val insctence = ZucheDingdanFragment.insctence
                        ZuCheBaseActivity.xuanCheXinXiEnt?.carModel = carModel
                        ZuCheBaseActivity.xuanCheXinXiEnt?.rentalCars = rentalCars
                        bundle.putParcelable("xuanCheXinXiEnt", ZuCheBaseActivity.xuanCheXinXiEnt)
                        insctence.arguments = bundle
                        uploadFragmentView(R.id.zuche_a_fragment, insctence, false)
                    }
                    // Passes only the store id to the details fragment and posts event 1101 before
                    // switching. Unlike booking, it calls uploadFragmentView with true.
                    5002 -> {
                        //车辆详情

                        val carModel = viewHolder.xuanchedian1_item_ll.tag as CarModel
                        var bundle = Bundle()
                        val insctence = ZuCheXiangQingFragment.insctence
                        // The trailing !! throws here if the shared entity or its quCheMenDian has
                        // no id.
                        bundle.putLong("carRentalId", ZuCheBaseActivity.xuanCheXinXiEnt?.quCheMenDian?.id!!)
                        insctence.arguments = bundle
                        EventBusUtils.post(1101, mActivity.javaClass.simpleName)
                        uploadFragmentView(R.id.zuche_a_fragment, insctence, true)
                    }
                }
            }
        })
        // The adapters are attached only after both click listeners are registered.
        requireView().findViewById<RecyclerView>(R.id.xuanchedian_f_rlv).adapter = xuanCheDianRlvAdapter
        requireView().findViewById<RecyclerView>(R.id.xuanchedian_f_rlv1).adapter = xuanCheDianRlv1Adapter
    }

    override fun initData() {}

    override fun initView(): Int {
        return R.layout.fragment_xuan_che
    }
}
