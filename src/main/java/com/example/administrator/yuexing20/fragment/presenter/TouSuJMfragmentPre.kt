/*
 * Fetches the details of one complaint for the TouSuJMfragmentCon view. findcomplainInfoDetails
 * asks the view for the request input and calls TouSuJMfragmentMod with a callback. The callback
 * hands the FindcomplainInfoDetailEnt result or the error message back to the view passed into the
 * call.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.TouSuJMfragmentMod

class TouSuJMfragmentPre()  : BasePresenter<TouSuJMfragmentCon.IView>() ,TouSuJMfragmentCon.IPre{
    private var iModel: TouSuJMfragmentCon.IModel = TouSuJMfragmentMod()

    override fun findcomplainInfoDetails(iView: TouSuJMfragmentCon.IView) {
        // The view's no-argument findcomplainInfoDetails supplies the input; what identifies the
        // complaint is up to the view. The one-argument overload receives the result.
        iModel.findcomplainInfoDetails(iView.findcomplainInfoDetails(),object :OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindcomplainInfoDetailEnt>) {
                iView.findcomplainInfoDetails(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

}
