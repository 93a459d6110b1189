/*
 * Presenter for a rental-detail screen that pairs the view with a ZuCheXiangQingfMod model, which
 * is created once in init and shared by both requests. Each method asks the view for its request
 * parameters and hands them to the model with a callback. On success it passes the parsed
 * HttpInEnty back through the one-argument overload of the same view method.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZuCheXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.model.ZuCheXiangQingfMod

class ZuCheXiangQingfPre : BasePresenter<ZuCheXiangQingfCon.IView>(), ZuCheXiangQingfCon.IPre {

    private val iModle: ZuCheXiangQingfCon.IModel

    init {
        iModle = ZuCheXiangQingfMod()
    }

    override fun findcarRentalEvaluateList(iView: ZuCheXiangQingfCon.IView) {
        iModle.findcarRentalEvaluateList(iView.findcarRentalEvaluateList(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findcarRentalEvaluateList(t)
            }

            // Failures are dropped here, so the view is not told when this request fails.
            override fun onFaild(errorMsg: String) {
            }
        })
    }
    override fun findCarRental(iView: ZuCheXiangQingfCon.IView) {
        iModle.findCarRental(iView.findCarRental(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRental(t)
            }

            // As with the evaluation list, an error message from the rental request never reaches
            // the view.
            override fun onFaild(errorMsg: String) {
            }
        })
    }
}
