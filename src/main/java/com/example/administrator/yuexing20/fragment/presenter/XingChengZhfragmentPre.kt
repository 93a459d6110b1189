/*
 * Connects one view to one model for nine server operations covering cost details, coupon codes,
 * an alarm-center save, payment signing, a price lookup and member integration. Every method makes
 * the same round trip. It asks the view for the request input through the view method of the same
 * name, passes that input to the model with an anonymous callback, and on success hands the result
 * back through the view's overload of that name. Only saveAlarmCenter, wChatpaySign, paySign and
 * updateMemberIntegration forward failure text to the view's onFaild; the other five drop it.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.model.XingChengZhfragmentMod
import org.json.JSONException

class XingChengZhfragmentPre : BasePresenter<XingChengZhfragmentCon.IView>(), XingChengZhfragmentCon.IPre {
    private var iModel: XingChengZhfragmentCon.IModel = XingChengZhfragmentMod()
    override fun saveCostDetails(iView: XingChengZhfragmentCon.IView) {
        // The save returns the same FindCostDetailsEnt payload type as findCostDetails, so the
        // view gets both results in the same shape.
        iModel.saveCostDetails(iView.saveCostDetails(), object : OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindCostDetailsEnt>) {
                iView.saveCostDetails(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun findCouponCodeList(iView: XingChengZhfragmentCon.IView) {
        iModel.findCouponCodeList(iView.findCouponCodeList(), object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.findCouponCodeList(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun findCostDetails(iView: XingChengZhfragmentCon.IView) {
        iModel.findCostDetails(iView.findCostDetails(), object : OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindCostDetailsEnt>) {
                iView.findCostDetails(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * This is the first of the four methods whose failure message reaches the view through
     * onFaild.
     */
    override fun saveAlarmCenter(iView: XingChengZhfragmentCon.IView) {
        iModel.saveAlarmCenter(iView.saveAlarmCenter(), object : OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>> {
            override fun onSuccessful(t: HttpInEnty<SaveAlarmCenterEnt>) {
                iView.saveAlarmCenter(t)
            }

            override fun onFaild(errorMsg: String) {
                if (errorMsg != null) {
                    iView.onFaild(errorMsg)
                }
            }
        })
    }

    override fun wChatpaySign(iView: XingChengZhfragmentCon.IView) {
        // The model signs a WeChat payment request here and hands back a WeiChatPlayEnt, which
        // goes to the view unchanged.
        iModel.wChatpaySign(iView.wChatpaySign(), object : OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>> {
            override fun onSuccessful(t: HttpInEnty<WeiChatPlayEnt>) {
                iView.wChatpaySign(t)
            }

            override fun onFaild(errorMsg: String) {
                if (errorMsg != null) {
                    iView.onFaild(errorMsg)
                }
            }
        })
    }

    /**
     * forResponseActivityTag is never read by the presenter. It goes to the model and is also
     * captured by the callback, so the view gets the same tag back with the result. For example, a
     * call made with tag 2 ends in getActualPrice(t, 2).
     */
    override fun getActualPrice(iView: XingChengZhfragmentCon.IView, forResponseActivityTag: Int) {
        iModel.getActualPrice(iView.getActualPrice(), forResponseActivityTag, object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>> {
            override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                iView.getActualPrice(t, forResponseActivityTag)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * The annotation only declares JSONException to Java callers. In this body, such an exception
     * could only come from the view or model call.
     */
    @Throws(JSONException::class)
    override fun findMemberIntegration(iView: XingChengZhfragmentCon.IView) {
        // The callback type is a bare Int rather than an HttpInEnty wrapper, so the model delivers
        // the number already extracted.
        iModel.findMemberIntegration(iView.findMemberIntegration(), object : OnHttpCallBack<Int> {
            override fun onSuccessful(t: Int) {
                iView.findMemberIntegration(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun paySign(iView: XingChengZhfragmentCon.IView) {
        // The signing result arrives as a wrapped String, unlike the structured WeiChatPlayEnt
        // returned by wChatpaySign.
        iModel.paySign(iView.paySign(), object : OnHttpCallBack<HttpInEnty<String>> {
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.paySign(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * The flag b is never sent to the model. The callback captures it and returns it with the
     * result, so the caller's choice is still available when the answer comes back.
     */
    override fun updateMemberIntegration(iView: XingChengZhfragmentCon.IView, b: Boolean) {
        iModel.updateMemberIntegration(iView.updateMemberIntegration(), object : OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>> {
            override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                iView.updateMemberIntegration(t, b)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
