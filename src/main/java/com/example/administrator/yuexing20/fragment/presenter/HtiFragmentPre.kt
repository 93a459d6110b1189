/*
 * Loads a list of receipt info records. The view's no-argument findReceiptInfoList builds the
 * request input, HtIFragmentMod sends it, and the parsed HttpInEnty holding a
 * List<FindReceiptInfoListEnt> is returned to the view through its one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.HTIFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.HtIFragmentMod

class HtiFragmentPre : BasePresenter<HTIFragmentCon.IView>(), HTIFragmentCon.IPre {
    private val iModel: HTIFragmentCon.IModel = HtIFragmentMod()
    override fun findReceiptInfoList(iView: HTIFragmentCon.IView) {
        iModel.findReceiptInfoList(iView.findReceiptInfoList(), object : OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>> {
            // A list can be empty, and it is forwarded as is, so the view decides how to show that
            // case.
            override fun onSuccessful(t: HttpInEnty<List<FindReceiptInfoListEnt>>) {
                iView.findReceiptInfoList(t)
            }

            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
