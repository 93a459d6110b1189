/*
 * Drives an errand-order screen through PaoTuiXQfMod. It submits a new order, loads frequently
 * used addresses and loads item information. Each method reads its request from the view's
 * no-argument method of the same name and returns the reply to the matching one-argument overload.
 * Each reply has its own entity type inside HttpInEnty.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.PaoTuiXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.model.PaoTuiXQfMod

class PaoTuiXQfPre:BasePresenter<PaoTuiXQfCon.IView>(),PaoTuiXQfCon.IPre{
    override fun addErrandsOrder(iView: PaoTuiXQfCon.IView) {
        // The view's addErrandsOrder() supplies the order to submit. The reply carries an
        // AddErrandsOrderEnt.
        iModel.addErrandsOrder(iView.addErrandsOrder(),object :OnHttpCallBack<HttpInEnty<AddErrandsOrderEnt>>{
            override fun onSuccessful(t: HttpInEnty<AddErrandsOrderEnt>) {
                iView.addErrandsOrder(t)
            }

            override fun onFaild(errorMsg: String) {
                // The second argument names the request that failed, so a single onFaild in the
                // view can tell this failure apart from others.
                iView.onFaild(errorMsg,"addErrandsOrder")
            }
        })
    }

    override fun findFrequentlyAddress(iView: PaoTuiXQfCon.IView) {
        // The addresses arrive as a PaoTuiBaseEnt inside HttpInEnty.
        iModel.findFrequentlyAddress(iView.findFrequentlyAddress(),object :OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<PaoTuiBaseEnt>) {
                iView.findFrequentlyAddress(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun findItemInformation(iView: PaoTuiXQfCon.IView) {
        iModel.findItemInformation(iView.findItemInformation(),object :OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindItemInForMationEnt>) {
                iView.findItemInformation(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * Built at construction and used by all three requests.
     */
    private var iModel:PaoTuiXQfCon.IModel=PaoTuiXQfMod()
}
