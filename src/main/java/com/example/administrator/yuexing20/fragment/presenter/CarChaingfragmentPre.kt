/*
 * Presenter for one lookup. It takes the request parameters from the view, passes them to
 * CarSharingfragmentMod, and returns the HttpInEnty<GongXiangBaseEnt> response to the view's
 * findMemberUnderwayOrder overload. When the request fails, the view receives no call.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.CarSharingfragmentMod

class CarChaingfragmentPre:BasePresenter<CarSharingfragmentCon.IView>(),CarSharingfragmentCon.IPre{
    private val iModel:CarSharingfragmentCon.IModel=CarSharingfragmentMod()

    /**
     * The input and the result both travel through the view given here, not through any view
     * stored by the base class.
     */
    override fun findMemberUnderwayOrder(iView: CarSharingfragmentCon.IView) {
       iModel.findMemberUnderwayOrder(iView.findMemberUnderwayOrder(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
           // Empty failure handler, so the view is never told when this request fails.
           override fun onFaild(errorMsg: String) {}
           override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
               iView.findMemberUnderwayOrder(t)
           }
       })
    }
}
