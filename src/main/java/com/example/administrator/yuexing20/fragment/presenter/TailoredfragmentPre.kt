/*
 * Fetches the park order that is currently under way for the TailoredfragmentCon view.
 * findUnderwayParkOrder reads request input from the view, calls TailoredfragmentMod, and forwards
 * either the TingCheBaseEnt result or an error to that view. The error path uses the view's
 * two-argument onFaild, which passes a fixed string along with the message.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TailoredfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.TailoredfragmentMod

class TailoredfragmentPre() : BasePresenter<TailoredfragmentCon.IView>(),TailoredfragmentCon.IPre{
    private var iModel :TailoredfragmentCon.IModel = TailoredfragmentMod()

    override fun findUnderwayParkOrder(iView: TailoredfragmentCon.IView) {
        // The view's no-argument findUnderwayParkOrder supplies the input. The one-argument
        // overload receives the wrapped TingCheBaseEnt on success.
        iModel.findUnderwayParkOrder(iView.findUnderwayParkOrder(),object :OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.findUnderwayParkOrder(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg,"findShareCarNearbyList")
            }
        })
    }
}
