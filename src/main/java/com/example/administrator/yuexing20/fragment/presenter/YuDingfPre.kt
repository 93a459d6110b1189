/*
 * Sends three parking requests to YuDingfMod: saving a park order, finding park areas and finding
 * parking spaces. Each method pulls its request from a no-argument view method and passes a
 * callback to the model. On success it calls the view overload of the same name with the wrapped
 * result.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YuDingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.YuDingfMod

class YuDingfPre : BasePresenter<YuDingfCon.IView>(),YuDingfCon.IPre{

    /**
     * Typed as the concrete model rather than YuDingfCon.IModel, so this presenter calls
     * YuDingfMod's methods directly.
     */
    private var iModel: YuDingfMod = YuDingfMod()
    override fun saveParkOrder(iView: YuDingfCon.IView) {
        iModel.saveParkOrder(iView.saveParkOrder(),object : OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.saveParkOrder(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    /**
     * The area lookup yields a list of TingCheBaseEnt, the same entity saveParkOrder returns
     * singly. findParkingSpace below yields TingCheBaseEnt2 items instead.
     */
    override fun findParkArea(iView: YuDingfCon.IView) {
        iModel.findParkArea(iView.findParkArea(),object : OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<TingCheBaseEnt>>) {
                iView.findParkArea(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun findParkingSpace(iView: YuDingfCon.IView) {
        iModel.findParkingSpace(iView.findParkingSpace(),object : OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt2>>>{
            override fun onSuccessful(t: HttpInEnty<List<TingCheBaseEnt2>>) {
                iView.findParkingSpace(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

}
