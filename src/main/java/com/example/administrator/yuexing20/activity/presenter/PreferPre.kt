/*
 * Presenter that saves member preferences. updateMemberInfo asks the view for the request, sends
 * it through PreferMod and returns the reply to the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PreferInCon
import com.example.administrator.yuexing20.activity.model.PreferMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class PreferPre :BasePresenter<PreferInCon.IView>() ,PreferInCon.IPre{

    /**
     * Built once per presenter, so repeated updates share this model.
     */
    private var iModel :PreferInCon.IModel = PreferMod()

    override fun updateMemberInfo(iView: PreferInCon.IView) {
        // The no-argument view call builds the request. The reply, wrapped as HttpInEnty<Data>,
        // goes back through the one-argument overload, and an error message goes to onFaild.
        iModel.updateMemberInfo(iView.updateMemberInfo(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberInfo(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

}
