/*
 * Shows one complaint's details. Each onResume asks the shared presenter for data. The presenter
 * gets the request body from findcomplainInfoDetails(), which carries the complainInfoId argument,
 * and passes the reply to its overload. The reply supplies the driver name, start and end
 * addresses and an optional grade. The complaint content and time come from the arguments Bundle
 * set by TouSuFragment.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.TouSuJMfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import kotlinx.android.synthetic.main.fragment_tou_su_jm.*

import org.json.JSONObject

class TouSuJMFragment : BaseFragment<TouSuJMfragmentCon.IView, TouSuJMfragmentPre>(), TouSuJMfragmentCon.IView {


    override fun findcomplainInfoDetails(): JSONObject {
        val json = JSONObject()
        // With a bundle that lacks the key, getLong gives 0. With no bundle, the value is null,
        // and JSONObject.put removes the key instead.
        json.put("complainInfoId", arguments?.getLong("complainInfoId"))

        return json
    }

    override fun findcomplainInfoDetails(t: HttpInEnty<FindcomplainInfoDetailEnt>) {

        if (t.code == 200) {

            // t.msg is toasted even on success.
            ToastUtils.showShortToast(context!!, t.msg)

            // Any missing step in the chain yields null, which leaves the TextView blank.
            tsxq_renming_tv.text = t.data?.driverInfo?.driverName
            tsxq_qidian_tv.text = t.data?.memberOrder?.startAddress
            tsxq_zhongdian_tv.text = t.data?.memberOrder?.endAddress
            // These two fields come from the arguments, not from the reply.
            tsxq_neirong_tv.text = arguments?.getString("complaintContent")
            tsxq_shijian_tv.text = arguments?.getString("modifyDate")
            // Filled only when the response has a driverTop grade; the same value fills the rating
            // bar and the score text.
            val grade = t.data?.driverTop?.grade
            if (grade != null) {
                tsxq_mybar.setStarMark(grade)
                tsxq_f_pingfen_tv.text = grade.toString()
            }

        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun onFaild(errorMsg: String) {
        // The toast is shown only while context is non-null.
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    companion object {

        /**
         * TouSuFragment reuses this one instance for every complaint it opens.
         */
        var insctence = TouSuJMFragment()
        var touSufragmentPre = TouSuJMfragmentPre()

    }

    override fun createPresenter(): TouSuJMfragmentPre {

        return touSufragmentPre
    }

    override fun onClick(v: View) {

    }

    override fun initView(): Int {

        return R.layout.fragment_tou_su_jm
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // The details are fetched again on every resume.
        touSufragmentPre.findcomplainInfoDetails(this)
    }

    override fun initMyView(view: View) {
        //只能显示 不能点击
        tsxq_mybar.setonClikeTag(false)
    }


}
