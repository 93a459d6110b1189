/*
 * Sends a view's requests to a GX_YanZhengfMod model and passes each HttpInEnty result back to
 * that view. Every method has the same shape. The view's no-argument method supplies the request
 * value, and the model performs the call with an OnHttpCallBack. On success, the one-argument
 * overload of that same view method receives the wrapper. The view contract is therefore used in
 * both directions, once to build the request and once to show the response. The presenter keeps no
 * state of its own beyond one model instance that all calls share.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GX_YanZhengfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.model.GX_YanZhengfMod

class GX_YanZhengfPre : BasePresenter<GX_YanZhengfCon.IView>(), GX_YanZhengfCon.IPre {
    /**
     * Built once when the presenter is constructed and reused by every request method. It is typed
     * to the contract interface, so the presenter depends only on IModel's methods.
     */
    private var iModel: GX_YanZhengfCon.IModel = GX_YanZhengfMod()
    override fun updateMemberIntegration(iView: GX_YanZhengfCon.IView, b: Boolean) {
        // iView.updateMemberIntegration() is evaluated before the model call. The request value is
        // therefore read from the view when this presenter method runs, not when the response
        // comes back.
        iModel.updateMemberIntegration(iView.updateMemberIntegration(),object :OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>{
            override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                // On success the whole HttpInEnty wrapper goes to the same-named one-argument view
                // method, not an unwrapped payload.
                iView.updateMemberIntegration(t)
            }

            override fun onFaild(errorMsg: String) {
                // Failures share the view's single onFaild entry point with the other requests
                // here, and only the message string is passed on.
                iView.onFaild(errorMsg)
            }

        })
    }

    override fun paySign(iView: GX_YanZhengfCon.IView) {
        // The callback is typed HttpInEnty<String>, so this request's payload reaches the view as
        // a plain string inside the wrapper.
        iModel.paySign(iView.paySign(),object :OnHttpCallBack<HttpInEnty<String>>{
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.paySign(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }

    override fun wChatpaySign(iView: GX_YanZhengfCon.IView) {
        // Follows the same pattern as paySign, but the result type is WeiChatPlayEnt, and the view
        // receives that wrapper through wChatpaySign(t).
        iModel.wChatpaySign(iView.wChatpaySign(),object :OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>{
            override fun onSuccessful(t: HttpInEnty<WeiChatPlayEnt>) {
                iView.wChatpaySign(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findMemberCashPledgePay(iView: GX_YanZhengfCon.IView) {
        iModel.findMemberCashPledgePay(iView.findMemberCashPledgePay(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findMemberCashPledgePay(t)
            }
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun updateMemberCertification(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberCertification(iView.updateMemberCertification(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.updateMemberCertification(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun updateMemberCertificationPhotograph(iView: GX_YanZhengfCon.IView) {
        // Unlike the other calls, this one reads three separate values from the view: the base
        // accessor, then the ...1 and ...2 variants. They are passed by position, so their order
        // must match the model's parameters. The response is typed Data, not GongXiangBaseEnt.
        iModel.updateMemberCertificationPhotograph(iView.updateMemberCertificationPhotograph(),iView.updateMemberCertificationPhotograph1(),iView.updateMemberCertificationPhotograph2(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberCertificationPhotograph(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun updateMemberDrivingLicence(iView: GX_YanZhengfCon.IView) {
        iModel.updateMemberDrivingLicence(iView.updateMemberDrivingLicence(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.updateMemberDrivingLicence(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun updateMemberDrivingLicencePhotograph(iView: GX_YanZhengfCon.IView) {
        // Mirrors the certification photograph call: three view values in a fixed order, with a
        // Data result delivered to the matching view overload.
        iModel.updateMemberDrivingLicencePhotograph(iView.updateMemberDrivingLicencePhotograph(),iView.updateMemberDrivingLicencePhotograph1(),iView.updateMemberDrivingLicencePhotograph2(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberDrivingLicencePhotograph(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun getAuthentication(iView: GX_YanZhengfCon.IView) {
        // The model's GongXiangBaseEnt wrapper reaches iView.getAuthentication(t) only through the
        // success callback.
        iModel.getAuthentication(iView.getAuthentication(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getAuthentication(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }
}
