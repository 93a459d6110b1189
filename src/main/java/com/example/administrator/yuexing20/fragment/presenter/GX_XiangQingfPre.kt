/*
 * Drives three share-car requests: authentication, saving an order and finding a car. Each reads
 * its request value from the view, sends it through the model with a callback, and passes the
 * HttpInEnty<GongXiangBaseEnt> reply to the view's same-named overload. Only saveShareCarOrder
 * passes a failure on, through the view's onFaild; the other two give the view nothing on failure.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GXXiangQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.GX_XiangQingfMod

class GX_XiangQingfPre : BasePresenter<GXXiangQingfCon.IView>(), GXXiangQingfCon.IPre {
    override fun getAuthentication(iView: GXXiangQingfCon.IView) {
        iModel.getAuthentication(iView.getAuthentication(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView!!.getAuthentication(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * Initialized at construction, so getAuthentication above can use it even though it is
     * declared later.
     */
    private val iModel: GXXiangQingfCon.IModel = GX_XiangQingfMod()

    override fun saveShareCarOrder(iView: GXXiangQingfCon.IView) {
        iModel.saveShareCarOrder(iView.saveShareCarOrder(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView!!.saveShareCarOrder(t)
            }

            override fun onFaild(errorMsg: String) {
                // The model's errorMsg string goes to the view unchanged.
                iView!!.onFaild(errorMsg)
            }
        })
    }
    override fun findShareCar(iView: GXXiangQingfCon.IView) {
        iModel.findShareCar(iView.findShareCar(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView!!.findShareCar(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }




}
