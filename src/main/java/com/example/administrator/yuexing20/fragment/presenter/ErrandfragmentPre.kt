/*
 * Finds frequently used addresses for its view through a model created in init. The view supplies
 * the request input through findFrequentlyAddress() and receives a successful result through
 * findFrequentlyAddress(t).
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ErrandfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.model.ErrandfragmentMod

class ErrandfragmentPre : BasePresenter<ErrandfragmentCon.IView>(), ErrandfragmentCon.IPre {

    private var iModel: ErrandfragmentCon.IModel

    init {
        iModel = ErrandfragmentMod()
    }

    override fun findFrequentlyAddress(iView: ErrandfragmentCon.IView) {
        iModel.findFrequentlyAddress(iView.findFrequentlyAddress(), object : OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<PaoTuiBaseEnt>) {
                iView.findFrequentlyAddress(t)
            }

            // A failed lookup is not reported to the view, which receives nothing in that case.
            override fun onFaild(errorMsg: String) {}

        })
    }
}
