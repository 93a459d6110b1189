/*
 * Presenter that saves a member's car: it takes the request payload from the view's
 * saveMemberCar(), sends it through a GongXiangAMod model, and delivers the TingCheBaseEnt reply
 * to the view's saveMemberCar overload.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.GongXiangACon
import com.example.administrator.yuexing20.activity.model.GongXiangAMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class GongXiangAPre :BasePresenter<GongXiangACon.IView>(),GongXiangACon.IPre{
    private var iModel :GongXiangACon.IModel = GongXiangAMod()
    override fun saveMemberCar(iView: GongXiangACon.IView) {
        iModel.saveMemberCar(iView.saveMemberCar(),object :OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.saveMemberCar(t)
            }

            // Failures reach the view through onFaild with the model's message as given.
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
