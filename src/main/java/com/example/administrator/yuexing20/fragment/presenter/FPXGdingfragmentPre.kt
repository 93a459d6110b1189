/*
 * Loads a receipt-info order list for its view. The view's no-argument findReceiptInfoOrderList
 * gives the request input, the model built in init sends the request, and a successful result goes
 * back through the one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.model.FPXGdingfragmentMod

class FPXGdingfragmentPre : BasePresenter<FPXGdingfragmentCon.IView>(), FPXGdingfragmentCon.IPre {

    private var iModel: FPXGdingfragmentCon.IModel

    init {
        iModel = FPXGdingfragmentMod()
    }

    override fun findReceiptInfoOrderList(iView: FPXGdingfragmentCon.IView) {
        iModel.findReceiptInfoOrderList(iView.findReceiptInfoOrderList(), object : OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>> {
            override fun onSuccessful(t: HttpInEnty<findReceiptInfoOrderListEnt>) {
                iView.findReceiptInfoOrderList(t)
            }

            // A failure ends here, and the view gets neither the message nor any other signal.
            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
