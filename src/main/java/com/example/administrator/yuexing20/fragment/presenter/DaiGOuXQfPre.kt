/*
 * Runs two requests for its view through a model built in init: adding an errand order and finding
 * frequently used addresses. Each method reads its input from the view, sends it through the
 * model, and returns a successful result to the view's matching one-argument method.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.DaiGouXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.model.DaiGouXQfMod

class DaiGOuXQfPre : BasePresenter<DaiGouXQfCon.IView>(), DaiGouXQfCon.IPre {
    private var iModel: DaiGouXQfCon.IModel

    init {
        iModel = DaiGouXQfMod()
    }

    override fun addErrandsOrder(iView: DaiGouXQfCon.IView) {
        iModel.addErrandsOrder(iView.addErrandsOrder(), object : OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>> {
            override fun onSuccessful(t: HttpInEnty<AddErrandsOrderEnt>) {
                iView.addErrandsOrder(t)
            }

            override fun onFaild(errorMsg: String) {
                // Passes the request name as a second argument, so the view's two-argument failure
                // handler can tell which call failed.
                iView.onFaild(errorMsg,"addErrandsOrder")
            }

        })
    }

    override fun findFrequentlyAddress(iView: DaiGouXQfCon.IView) {
        iModel.findFrequentlyAddress(iView.findFrequentlyAddress(), object : OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<PaoTuiBaseEnt>) {
                iView.findFrequentlyAddress(t)
            }

            // A failed address lookup is not passed to the view.
            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
