/*
 * Presenter that fetches a park record: it reads parameters from the view, calls CheCXQingfMod,
 * and passes the HttpInEnty<TingCheBaseEnt> response back to the view on success.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CheCXQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.CheCXQingfMod

class CheCXQingfPre : BasePresenter<CheCXQingfCon.IView>(), CheCXQingfCon.IPre {
    /**
     * Typed as the concrete CheCXQingfMod rather than a contract interface, so this presenter is
     * tied to that class.
     */
    private val iModel = CheCXQingfMod()
    override fun findParkById(iView: CheCXQingfCon.IView) {
        iModel.findParkById(iView.findParkById(), object : OnHttpCallBack<HttpInEnty<TingCheBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.findParkById(t)
            }

            // On failure nothing reaches the view; the error message is discarded.
            override fun onFaild(errorMsg: String) {
            }

        })
    }


}
