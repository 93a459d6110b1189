/*
 * Presenter for the ZhiFufCon contract that relays each request between the view and ZhiFufMod.
 * Every method follows one path: it reads the request argument from the view's no-argument method
 * of the same name, hands it to the model with a callback, and on success passes the HttpInEnty
 * result to the view's overload of that name. Only updateMemberIntegration, paySign and
 * wChatpaySign forward a failure message to iView.onFaild; the other callbacks do nothing on
 * failure. No state is kept between calls apart from the one model instance.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZhiFufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.model.ZhiFufMod
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt

class ZhiFufPre: BasePresenter<ZhiFufCon.IView>(), ZhiFufCon.IPre {
    /**
     * Created once with the presenter, so every request in this class goes through this same
     * model, which answers through OnHttpCallBack.
     */
    private val iModel: ZhiFufCon.IModel = ZhiFufMod()
    /**
     * The view passed in each call supplies the request through findShareCarCostDetails() and is
     * the one that receives the reply through findShareCarCostDetails(t).
     */
    override fun findShareCarCostDetails(iView: ZhiFufCon.IView) {
        iModel.findShareCarCostDetails(iView.findShareCarCostDetails(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarCostDetails(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * The update follows the same relay as the lookup, and the model replies in the same
     * GongXiangBaseEnt shape.
     */
    override fun updateShareCostDetails(iView: ZhiFufCon.IView) {
        iModel.updateShareCostDetails(iView.updateShareCostDetails(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.updateShareCostDetails(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * This is the rental counterpart of the share-car pair, and both rental calls come back as
     * ZuCheBaseEnt.
     */
    override fun updateCarRentalDetails(iView: ZhiFufCon.IView) {
        iModel.updateCarRentalDetails(iView.updateCarRentalDetails(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.updateCarRentalDetails(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun findCarRentalDetails(iView: ZhiFufCon.IView) {
        iModel.findCarRentalDetails(iView.findCarRentalDetails(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRentalDetails(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * The parking calls come back as TingCheBaseEnt, which is imported from the activity package
     * rather than httpEnty.
     */
    override fun updateParkCostDetailed(iView: ZhiFufCon.IView) {
        iModel.updateParkCostDetailed(iView.updateParkCostDetailed(), object : OnHttpCallBack<HttpInEnty<TingCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.updateParkCostDetailed(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun findParkCostDetailedByOrder(iView: ZhiFufCon.IView) {
        iModel.findParkCostDetailedByOrder(iView.findParkCostDetailedByOrder(), object : OnHttpCallBack<HttpInEnty<TingCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.findParkCostDetailedByOrder(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * zhiFuFragmentTag goes to the model unchanged alongside the view's request, and the presenter
     * never reads it.
     */
    override fun findCouponCodeList(iView: ZhiFufCon.IView,zhiFuFragmentTag: Int) {
        iModel.findCouponCodeList(iView.findCouponCodeList(), zhiFuFragmentTag,object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.findCouponCodeList(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }
    /**
     * b never reaches the model: the callback captures it and hands the same value back with the
     * result, so calling with b = true yields iView.updateMemberIntegration(t, true) on success.
     */
    override fun updateMemberIntegration(iView: ZhiFufCon.IView,b:Boolean,zhiFuFragmentTag: Int) {
        iModel.updateMemberIntegration(iView.updateMemberIntegration(), zhiFuFragmentTag,object :OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>{
            override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                iView.updateMemberIntegration(t,b)
            }

            // Unlike the lookups above, a failure here is reported to the view with the model's
            // message.
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * The result arrives as a bare String inside HttpInEnty and goes to the view as is, and the
     * tag is passed through as it is for coupons.
     */
    override fun paySign(iView: ZhiFufCon.IView, zhiFuFragmentTag: Int) {
        iModel.paySign(iView.paySign(), zhiFuFragmentTag, object : OnHttpCallBack<HttpInEnty<String>> {
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.paySign(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * This call takes no tag, unlike paySign, and its reply is a WeiChatPlayEnt rather than a
     * String.
     */
    override fun wChatpaySign(iView: ZhiFufCon.IView) {
        iModel.wChatpaySign(iView.wChatpaySign(),object :OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>{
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
}
