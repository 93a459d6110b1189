/*
 * Confirms a taxi ride: it shows the trip, fetches an estimated price, offers carpooling, shows
 * the fare rule and places the order. All of these read the one TailoredEnt built in initMyView,
 * so a carpool toggle reaches every later request and the order bundle. initData asks for the
 * estimate as soon as the view is ready. The rule link and the order button both go through
 * onClick. The fare rule popup comes from jiFeiPop and is filled by showPriceRule, as in
 * JiFeiFragment.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.PopupWindow
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TaxifragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.presenter.TaxifragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import kotlinx.android.synthetic.main.fragment_taxi.*
import org.json.JSONObject

/**
 * 出租车确认: estimate, fare rule, 拼车 or not, and the order through ForResponseActivity 2002.
 * Child of ConfirmTaxiFragment (args "test" = TailoredEnt).
 */
class TaxiFragment : BaseFragment<TaxifragmentCon.IView, TaxifragmentPre>(), TaxifragmentCon.IView {

    /**
     * Static, so all TaxiFragment instances share this presenter object.
     */
    companion object {
        var insctence = TaxiFragment()
        var taxifragmentPre = TaxifragmentPre()
    }

    private var tailoredEnt = TailoredEnt()
    //计费规则泡泡
    private lateinit var jiFeiPopupWindow: PopupWindow

    override fun initView() = R.layout.fragment_taxi

    override fun createPresenter() = taxifragmentPre

    override fun initMyView(view: View) {
        //出租车只有舒适型
        tailoredEnt = rideEnt(getParcelable("test"), Config.Comfort)
        taxi_dizhi_tv.text = tripText(tailoredEnt)
        // Starts unchecked, and carpoolingState changes only when the user toggles the box.
        taxi_pinche_cb.isChecked = false
        // Writes straight into tailoredEnt, so the next estimate, rule request or order bundle
        // already carries the choice.
        taxi_pinche_cb.setOnCheckedChangeListener { _, isChecked ->
            tailoredEnt.carpoolingState = if (isChecked) Config.Carpool else Config.noCarpool
        }
        taxi_guize_tv.setOnClickListener(this)
        taxi_hujiao_but.setOnClickListener(this)
        jiFeiPopupWindow = jiFeiPop(context!!)
    }

    override fun initData() {
        //预估价
        if (isNetConnectUtil.getConnectedType(context)) {
            taxifragmentPre.getEstimatedPrice(this)
        } else {
            taxi_yugu_tv.text = "暂无预估价"
            ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            taxi_guize_tv -> {
                if (isNetConnectUtil.getConnectedType(context)) taxifragmentPre.findPriceRule(this)
                else ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
            }
            // The order bundle is built at tap time, so it holds the current carpool choice.
            taxi_hujiao_but -> openActivity(ForResponseActivity::class.java, false, saveMemberOrdeBundle(tailoredEnt))
        }
    }

    override fun findPriceRule(): JSONObject = priceRuleJson(tailoredEnt)

    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        // Dropped if the fragment has left its activity, because the popup needs its window as the
        // anchor.
        if (activity == null) return
        showPriceRule(jiFeiPopupWindow, t, activity!!.window.decorView)
    }

    override fun getEstimatedPrice(): JSONObject = estimatedPriceJson(tailoredEnt)

    override fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>) {
        // The view check guards the synthetic taxi_yugu_tv, which needs a live view when a late
        // reply comes in.
        if (view != null) showEstimate(t, tailoredEnt, taxi_yugu_tv)
    }

    override fun onFaild(errorMsg: String) {
        // A failure that comes in after the view is gone changes nothing.
        if (view == null) return
        taxi_yugu_tv.text = "预估失败"
        ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (jiFeiPopupWindow.isShowing) jiFeiPopupWindow.dismiss()
    }
}
