/*
 * Serves a car-selection view with two model queries: one returns a list of car models and the
 * other returns rental-car data. Each method reads its input from the view and passes it to the
 * model held in iModle. It then routes the result back to the view on success, and the error
 * message to onFaild on failure, so the view hears about both outcomes.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XuanChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.model.XuanChefMod

class XuanChefPre : BasePresenter<XuanChefCon.IView>(), XuanChefCon.IPre {

    private var iModle: XuanChefCon.IModel = XuanChefMod()

    override fun findCarModelList(iView: XuanChefCon.IView) {

        // The car models arrive as a List inside the wrapper. findRentalCarsList, in contrast,
        // receives a single ZuCheBaseEnt.
        iModle.findCarModelList(iView.findCarModelList(), object : OnHttpCallBack<HttpInEnty<List<ZuCheBaseEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<ZuCheBaseEnt>>) {
                iView.findCarModelList(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findRentalCarsList(iView: XuanChefCon.IView) {
        iModle.findRentalCarsList(iView.findRentalCarsList(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findRentalCarsList(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })


    }

}
