/*
 * Presenter that saves a member's car. saveMemberCar takes the request from the view, passes it to
 * TabBaseAMod and returns the result to the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.activity.model.TabBaseAMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class TabBaseAPre :BasePresenter<TabBaseACon.IView>() ,TabBaseACon.IPre{
    private var iModel: TabBaseACon.IModel = TabBaseAMod()

    /**
     * The view is passed in on each call, and the request and reply both go through that same view
     * object.
     */
    override fun saveMemberCar(iView: TabBaseACon.IView) {
        // The view's no-argument saveMemberCar() supplies the request. The reply, an HttpInEnty
        // wrapping TingCheBaseEnt, returns through its one-argument overload, and an error message
        // goes to onFaild.
        iModel.saveMemberCar(iView.saveMemberCar(),object :OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.saveMemberCar(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
