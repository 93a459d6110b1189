/*
 * Fetches car-rental and area data for its screen through QuchefMod. The view supplies the request
 * and receives the HttpInEnty<ZuCheBaseEnt> reply.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.QuChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.model.QuchefMod

class QuChefPre:BasePresenter<QuChefCon.IView>(),QuChefCon.IPre{
    private var iModel:QuChefCon.IModel=QuchefMod()
    override fun findCarRentalAndAreaList(iView: QuChefCon.IView) {
        // The no-argument view call is made before the model is invoked, so the view must be able
        // to give its request data at that point. The one-argument overload runs only on success.
        iModel.findCarRentalAndAreaList(iView.findCarRentalAndAreaList(),object :OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRentalAndAreaList(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

}
