/*
 * Presenter that saves a car rental order for ZucheDingDanfCon views, taking the order request
 * from the view's saveCarRentalOrder() and routing it through a ZuCheDingDanfMod built with the
 * presenter.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZucheDingDanfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.model.ZuCheDingDanfMod

class ZuCheDingDanfPre:BasePresenter<ZucheDingDanfCon.IView>(),ZucheDingDanfCon.IPre {
    /**
     * Each presenter builds one model at construction, and that model is the only path the save
     * request takes.
     */
    private val iModle : ZucheDingDanfCon.IModel = ZuCheDingDanfMod()

    /**
     * The saved order comes back to the view on success, and a failed save as onFaild.
     */
    override fun saveCarRentalOrder(iView: ZucheDingDanfCon.IView) {
        // The view is asked for its request at call time, so it must already hold the order data
        // before saveCarRentalOrder is invoked.
        iModle.saveCarRentalOrder(iView.saveCarRentalOrder(),object :OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.saveCarRentalOrder(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
