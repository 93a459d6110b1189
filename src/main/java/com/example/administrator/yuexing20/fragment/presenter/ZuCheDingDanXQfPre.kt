/*
 * Presenter that fetches a car rental order for ZuCheDingDanXQfCon views: findCarRentalOrder reads
 * the request from the view, sends it through ZuCheDingDanXQfMod, and returns the ZuCheBaseEnt
 * response to the view's overload of the same name.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZuCheDingDanXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.model.ZuCheDingDanXQfMod

class ZuCheDingDanXQfPre:BasePresenter<ZuCheDingDanXQfCon.IView>(),ZuCheDingDanXQfCon.IPre {
    private val iModel :ZuCheDingDanXQfCon.IModel = ZuCheDingDanXQfMod()
    override fun findCarRentalOrder(iView: ZuCheDingDanXQfCon.IView){
        iModel.findCarRentalOrder(iView.findCarRentalOrder(),object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRentalOrder(t)
            }

            // A failed fetch produces no view callback, so the view gets neither data nor an
            // error.
            override fun onFaild(errorMsg: String) {

            }
        })
    }
}
