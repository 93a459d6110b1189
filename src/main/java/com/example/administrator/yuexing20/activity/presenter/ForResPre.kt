/*
 * Presenter that submits a member order: saveMemberOrde asks the view for the request payload,
 * passes it to a ForResMod model, and returns the getActualPriceEnt reply to the view's
 * saveMemberOrde overload.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.activity.model.ForResMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt

class ForResPre :BasePresenter<ForResInCon.IView>(),ForResInCon.IPre{
    private var iModel :ForResInCon.IModel =ForResMod()
    override fun saveMemberOrde(iView: ForResInCon.IView) {
        iModel.saveMemberOrde(iView.saveMemberOrde(),object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>>{
            override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                iView.saveMemberOrde(t)
            }

            // The error text from the model is passed on to the view's onFaild unchanged.
            override fun onFaild(errorMsg: String) {
                errorMsg?.let { iView.onFaild(it) }

            }
        })
    }
}
