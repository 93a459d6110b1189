/*
 * Updates a parking order's status and fetches a member's order circulation through YueYueOkfMod.
 * Both methods take their request from the view and let the model run it. On success they pass an
 * HttpInEnty<TingCheBaseEnt> to the view overload with the same name.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YueYueOkfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.YueYueOkfMod

class YueYueOkfPre : BasePresenter<YueYueOkfCon.IView>(),YueYueOkfCon.IPre{

    /**
     * Held as the concrete model type and created together with the presenter.
     */
    private var iModel:YueYueOkfMod = YueYueOkfMod()


    override fun updateParkOrderStatus(iView: YueYueOkfCon.IView) {
        iModel.updateParkOrderStatus(iView.updateParkOrderStatus(),object : OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.updateParkOrderStatus(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    /**
     * Independent of updateParkOrderStatus; nothing here fixes the order of the two calls.
     */
    override fun getMemberOrderCirculation(iView: YueYueOkfCon.IView) {
        iModel.getMemberOrderCirculation(iView.getMemberOrderCirculation(),object : OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.getMemberOrderCirculation(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

}
