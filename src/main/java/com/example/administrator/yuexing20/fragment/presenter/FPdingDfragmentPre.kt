/*
 * Fetches receipt information for a view. The presenter takes the request value from the view's
 * no-argument findfindReceiptInfo and hands it to the model with a callback. On success it passes
 * the HttpInEnty<memberReceiptEnt> reply back to the view's one-argument findfindReceiptInfo.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.FPdingDfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.yuexing20.fragment.model.FPdingDfragmentMod

class FPdingDfragmentPre : BasePresenter<FPdingDfragmentCon.IView>(), FPdingDfragmentCon.IPre {

    /**
     * Each presenter builds its own model when the presenter is constructed.
     */
    private val iModel: FPdingDfragmentCon.IModel = FPdingDfragmentMod()

    override fun findfindReceiptInfo(iView:FPdingDfragmentCon.IView) {
        iModel.findfindReceiptInfo(iView.findfindReceiptInfo(), object : OnHttpCallBack<HttpInEnty<memberReceiptEnt>> {
            override fun onSuccessful(t: HttpInEnty<memberReceiptEnt>) {
                iView!!.findfindReceiptInfo(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }
}
