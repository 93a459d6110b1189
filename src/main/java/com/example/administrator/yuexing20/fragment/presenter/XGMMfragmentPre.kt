/*
 * Sends a password change for the XGMMfragmentCon view. updatePassword reads the request input
 * from the view, calls XGMMfragmentMod, and on success passes the HttpInEnty<Data> result back to
 * that view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XGMMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.XGMMfragmentMod

class XGMMfragmentPre()  : BasePresenter<XGMMfragmentCon.IView>() ,XGMMfragmentCon.IPre{
    private var iModel: XGMMfragmentCon.IModel = XGMMfragmentMod()

    override fun updatePassword(iView: XGMMfragmentCon.IView) {
        // The view's no-argument updatePassword supplies the input. Its one-argument overload
        // receives the server reply.
        iModel.updatePassword(iView.updatePassword(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updatePassword(t)
            }
            override fun onFaild(errorMsg: String) {
            }
        })
    }

}
