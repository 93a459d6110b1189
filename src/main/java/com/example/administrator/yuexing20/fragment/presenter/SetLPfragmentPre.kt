/*
 * Sends a password-setting request through SetLPfragmentMod and reports the HttpInEnty<Data> reply
 * back to the view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SetLPfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.SetLPfragmentMod

class SetLPfragmentPre:BasePresenter<SetLPfragmentCon.IView>(),SetLPfragmentCon.IPre{
    private var iModel:SetLPfragmentCon.IModel=SetLPfragmentMod()
    override fun getData(iView: SetLPfragmentCon.IView) {
        // The request data comes from the view's setPossword(), and the reply goes to isOkSet.
        // Unlike the other presenters, the view methods here do not share the presenter method's
        // name.
        iModel.getData(iView.setPossword(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.isOkSet(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

}
