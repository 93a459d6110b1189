/*
 * Loads the list of available receipt-info orders for the StrokeOFragmentCon view.
 * findAvailableReceiptInfoOrderList takes its request input from the view and passes it to
 * StrokeOfragmentMod. When the model reports success, the wrapped ReceiptInfoOrderListEnt goes
 * back to the view argument of that same call. Each call uses the view passed in, so the result
 * reaches whichever view made the request.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.StrokeOFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.model.StrokeOfragmentMod

class StrokeOfragmentPre()  : BasePresenter<StrokeOFragmentCon.IView>() ,StrokeOFragmentCon.IPre{
    private var iModel: StrokeOFragmentCon.IModel = StrokeOfragmentMod()


    override fun findAvailableReceiptInfoOrderList(iView: StrokeOFragmentCon.IView) {
        // The same method name is used twice on the view. With no argument it produces the request
        // input; with one argument it receives the HttpInEnty result.
        iModel.findAvailableReceiptInfoOrderList(iView.findAvailableReceiptInfoOrderList(),object :OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>{
            override fun onSuccessful(t: HttpInEnty<ReceiptInfoOrderListEnt>) {
                iView.findAvailableReceiptInfoOrderList(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

}
