/*
 * Loads a car rental and area list for its view. The view's no-argument findCarRentalAndAreaList
 * supplies the input, a model created in init sends the request, and a successful result goes back
 * through the one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.DianDanfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.model.DianDanfMod

class DianDanfPre : BasePresenter<DianDanfCon.IView>(), DianDanfCon.IPre {
    private var iModel: DianDanfCon.IModel

    init {
        iModel = DianDanfMod()
    }

    override fun findCarRentalAndAreaList(iView: DianDanfCon.IView) {
        iModel.findCarRentalAndAreaList(iView.findCarRentalAndAreaList(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findCarRentalAndAreaList(t)
            }

            // Failures are dropped, and the view gets no callback.
            override fun onFaild(errorMsg: String) {}

        })
    }


}
