/*
 * Confirms a designated-driver ride and places the order. It uses the same trip, body and display
 * helpers as ConFirmTFChildFragment, with the class fixed to comfort and no passenger or
 * history-driver choice. initData asks for one estimate. The presenter reads its bodies from
 * getEstimatedPrice() and findPriceRule() and answers through the callbacks of the same names. The
 * call button sends tailoredEnt, with its last estimate, to ForResponseActivity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.PopupWindow
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.DaiJiafragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.presenter.DaiJiafragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import kotlinx.android.synthetic.main.fragment_dai_jia.*
import org.json.JSONObject

/**
 * 代驾确认: estimate, fare rule and the order through ForResponseActivity 2002.
 * Child of ConfirmTaxiFragment (args "test" = TailoredEnt).
 */
class DaiJiaFragment : BaseFragment<DaiJiafragmentCon.IView, DaiJiafragmentPre>(), DaiJiafragmentCon.IView {

    /**
     * A single fragment and a single presenter are kept here and reused; tailoredEnt is rebuilt
     * for each view.
     */
    companion object {
        var insctence = DaiJiaFragment()
        var daiJiafragmentPre = DaiJiafragmentPre()
    }

    private var tailoredEnt = TailoredEnt()
    //计费规则泡泡
    private lateinit var jiFeiPopupWindow: PopupWindow

    override fun initView() = R.layout.fragment_dai_jia

    override fun createPresenter() = daiJiafragmentPre

    override fun initMyView(view: View) {
        //代驾只有舒适型
        tailoredEnt = rideEnt(getParcelable("test"), Config.Comfort)
        daijia_dizhi_tv.text = tripText(tailoredEnt)
        daijia_guize_tv.setOnClickListener(this)
        daijia_hujiao_but.setOnClickListener(this)
        jiFeiPopupWindow = jiFeiPop(context!!)
    }

    override fun initData() {
        //预估价
        if (isNetConnectUtil.getConnectedType(context)) {
            // Only one estimate is asked for, since the class cannot change on this screen.
            daiJiafragmentPre.getEstimatedPrice(this)
        } else {
            // Offline, the estimate line says there is none and a network toast is shown.
            daijia_yugu_tv.text = "暂无预估价"
            ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            daijia_guize_tv -> {
                if (isNetConnectUtil.getConnectedType(context)) daiJiafragmentPre.findPriceRule(this)
                else ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
            }
            // The order carries whatever estimate showEstimate last stored, or 0.0 if none came.
            daijia_hujiao_but -> openActivity(ForResponseActivity::class.java, false, saveMemberOrdeBundle(tailoredEnt))
        }
    }

    override fun findPriceRule(): JSONObject = priceRuleJson(tailoredEnt)

    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if (activity == null) return
        showPriceRule(jiFeiPopupWindow, t, activity!!.window.decorView)
    }

    override fun getEstimatedPrice(): JSONObject = estimatedPriceJson(tailoredEnt)

    override fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>) {
        // Replies that arrive after the view is gone are dropped.
        if (view != null) showEstimate(t, tailoredEnt, daijia_yugu_tv)
    }

    override fun onFaild(errorMsg: String) {
        if (view == null) return
        // Marks the estimate line as failed, replacing any earlier text.
        daijia_yugu_tv.text = "预估失败"
        ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup made in initMyView is closed together with the view.
        if (jiFeiPopupWindow.isShowing) jiFeiPopupWindow.dismiss()
    }
}
