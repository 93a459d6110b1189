/*
 * Fetches three coupon lists for a view through YouHuiJuanfModel. For each request the view
 * supplies the parameters through a no-argument method and the model performs the call. On success
 * the response is passed to the view's matching overload. All three calls use the same response
 * type, HttpInEnty<couponListEnt>.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YouHuiJuanfContract
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.model.YouHuiJuanfModel
import org.json.JSONException

class YouHuiJuanfPresenter : BasePresenter<YouHuiJuanfContract.View> (), YouHuiJuanfContract.Presenter{


private var iModel: YouHuiJuanfContract.Model = YouHuiJuanfModel()
    /**
     * The annotation matters only to Java callers, who must then handle JSONException. The other
     * two methods declare nothing.
     */
    @Throws(JSONException::class)
    override fun findMemberCouponList(iView: YouHuiJuanfContract.View) {
        iModel.findMemberCouponList(iView.findMemberCouponList(),object :  OnHttpCallBack<HttpInEnty<couponListEnt>>{
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.findMemberCouponList(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun findCouponCodeList(iView: YouHuiJuanfContract.View) {
        iModel.findCouponCodeList(iView.findCouponCodeList(),object :  OnHttpCallBack<HttpInEnty<couponListEnt>>{
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.findCouponCodeList(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * Same request and response shape as the two lists above, routed through youHuiJuan on both
     * the view and the model.
     */
    override fun youHuiJuan(iView: YouHuiJuanfContract.View) {
        iModel.youHuiJuan(iView.youHuiJuan(),object :  OnHttpCallBack<HttpInEnty<couponListEnt>>{
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.youHuiJuan(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }


}
