/*
 * Relays a request to save a frequently used address from the view to the model, and the reply
 * back again. saveFrequentlyAddress reads the request input from the view's no-argument method and
 * hands it to ShouFaDZfMod with a callback. The callback sends either the HttpInEnty result or the
 * error message back to the same view passed into the call.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ShouFaDZfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.model.ShouFaDZfMod

class ShouFaDZfPre()  : BasePresenter<ShouFaDZfCon.IView>() ,ShouFaDZfCon.IPre{
    private var iModel: ShouFaDZfCon.IModel = ShouFaDZfMod()

    override fun saveFrequentlyAddress(iView: ShouFaDZfCon.IView) {
        // The no-argument view method builds the input. Its one-argument overload is called with
        // the server result, so the view must implement both.
        iModel.saveFrequentlyAddress(iView.saveFrequentlyAddress(),object :OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<PaoTuiBaseEnt>) {
                iView.saveFrequentlyAddress(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

}
