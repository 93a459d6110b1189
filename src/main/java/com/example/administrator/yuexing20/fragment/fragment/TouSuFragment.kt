/*
 * Lists the member's complaints, filtered by a status chosen with two radio buttons: rb2 gives 0
 * and rb1 gives 1. Each selection stores status and asks the shared presenter for data, passing
 * this fragment as the view. Through the contract, the no-argument findcomplainInfoList() builds
 * the request body from status, and its overload takes the reply and replaces the adapter's rows.
 * Tapping a row puts that complaint's id, content and modifyDate in a Bundle and shows the shared
 * TouSuJMFragment.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TouSufragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.myview.TouSuItemClickListener
import com.example.administrator.yuexing20.fragment.myview.TouSuWcRlvAdapter
import com.example.administrator.yuexing20.fragment.presenter.TouSufragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_tou_su.*

import org.json.JSONObject

class TouSuFragment : BaseFragment<TouSufragmentCon.IView, TouSufragmentPre>(), TouSufragmentCon.IView, RadioGroup.OnCheckedChangeListener, TouSuItemClickListener {

    companion object {

        var insctence = TouSuFragment()
        var touSufragmentPre = TouSufragmentPre()

    }

    override fun createPresenter(): TouSufragmentPre {
        return touSufragmentPre
    }

    override fun onClick(v: View?) {

    }

    override fun initView(): Int {
        return R.layout.fragment_tou_su
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        tou_su_f_rlv.layoutManager = LinearLayoutManager(context)
        // The button is checked before the listener is attached, so this preselection does not
        // fire onCheckedChanged. The first request is made explicitly below.
        tou_su_f_rg.check(R.id.tou_su_f_rb2)
        tou_su_f_rg.setOnCheckedChangeListener(this)
        // The adapter starts empty and is filled by each successful response.
        touSuAdapter = TouSuWcRlvAdapter(context, mutableListOf())
        tou_su_f_rlv.adapter = touSuAdapter
        touSuAdapter.setOnItemClickListener(this)
        //调用请求
        status = 0
        touSufragmentPre.findcomplainInfoList(this)
    }

    /**
     * This holds -1 until initMyView sets it to 0, and it is sent as the "status" field.
     */
    private var status: Int? = -1

    /**
     * Each button change sends a new request, and its reply replaces the rows.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id is ignored and sends no request.
        when (checkedId) {
            //查投诉的状态 为1
            R.id.tou_su_f_rb1 -> {
                status = 1
                touSufragmentPre.findcomplainInfoList(this)
            }
            //查投诉的状态 为0
            R.id.tou_su_f_rb2 -> {
                status = 0
                touSufragmentPre.findcomplainInfoList(this)
            }
        }


    }

    /**
     * Only the first page of 10 is requested each time. For example, with rb1 checked the body is
     * {"memberInfoId":<stored id>,"page":0,"status":1,"size":10}. The member id is read from the
     * "id" preference.
     */
    override fun findcomplainInfoList(): JSONObject {

        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("page", 0)
        json.put("status", status)
        json.put("size", 10)
        return json
    }

    override fun findcomplainInfoList(t: HttpInEnty<findcomplainInfoListEnt>) {

        // 200 counts as success. Both branches toast t.msg, and on failure the rows already shown
        // are kept.
        if (t.code == 200) {
            // A null data or list is shown as an empty list.
            //投诉 (处理中 or 已处理, as the tab asked)
            val complainInfoList = t.data?.complainInfoList ?: listOf()
            // The rows are replaced, not appended, and then the list is redrawn.
            touSuAdapter.setData(complainInfoList)
            touSuAdapter.notifyDataSetChanged()

            ToastUtils.showShortToast(context!!, t.msg)

        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun onFaild(errorMsg: String) {
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    override fun onItemeClick(viewHolder: TouSuWcRlvAdapter.ViewHoder, position: Int) {

        //跳转到投诉详情
        val list = viewHolder.otype__adapter_wancheng_tv.tag as findcomplainInfoListEnt.ComplainInfoList
        // The same companion instance is reused for every click, and its arguments are replaced
        // each time.
        val blanceTwo = TouSuJMFragment.insctence
        val bundle = Bundle()
        // These keys are the ones TouSuJMFragment reads: complainInfoId for its request, and
        // complaintContent and modifyDate for display.
        bundle.putLong("complainInfoId", list.id!!)
        bundle.putString("complaintContent", list.complaintContent!!)
        bundle.putString("modifyDate", list.modifyDate!!)
        blanceTwo.arguments = bundle
        uploadFragmentView(R.id.pcfchilde_fragment, blanceTwo, true)
    }

    /**
     * This is assigned in initMyView, and any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var touSuAdapter: TouSuWcRlvAdapter


}
