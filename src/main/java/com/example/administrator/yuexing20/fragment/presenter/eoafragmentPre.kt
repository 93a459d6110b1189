/*
 * Presenter for order verification that keeps one eoafragmentMod model, created in init. It relays
 * the model's HttpInEnty<String> result, or the error text, to the view that started the call.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.eoafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.eoafragmentMod

class eoafragmentPre : BasePresenter<eoafragmentCon.IView>(), eoafragmentCon.IPre {
    private var iModel: eoafragmentCon.IModel

    init {
        this.iModel = eoafragmentMod()
    }

    override fun findVerifyOrder(iView: eoafragmentCon.IView) {
        // Request parameters come from the view; the response or the failure is passed back.
        iModel.findVerifyOrder(iView.findVerifyOrder(), object : OnHttpCallBack<HttpInEnty<String>> {
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.findVerifyOrder(t)
            }

            // Unlike the rental presenters, failures reach the view through its onFaild method, so
            // the view must handle both outcomes.
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }


}
