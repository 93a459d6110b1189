/*
 * Presenter with the same shape as the detail presenter, but only for the evaluation list. It
 * builds a ZuCheXq1fMod once and reads request parameters from the view's no-argument
 * findcarRentalEvaluateList. It returns the HttpInEnty result through the one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZuCheXq1fCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.model.ZuCheXq1fMod

class ZuCheXq1fPre : BasePresenter<ZuCheXq1fCon.IView>(), ZuCheXq1fCon.IPre {

    private val iModle: ZuCheXq1fCon.IModel

    init {
        iModle = ZuCheXq1fMod()
    }

    override fun findcarRentalEvaluateList(iView: ZuCheXq1fCon.IView) {
        iModle.findcarRentalEvaluateList(iView.findcarRentalEvaluateList(), object : OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<ZuCheBaseEnt>) {
                iView.findcarRentalEvaluateList(t)
            }

            // An error message is discarded; the view gets no callback on failure.
            override fun onFaild(errorMsg: String) {
            }
        })
    }
}
