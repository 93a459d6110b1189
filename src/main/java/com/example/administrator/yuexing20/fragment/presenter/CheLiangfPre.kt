/*
 * Presenter for a delete request and a list lookup, both run through one model. Each method reads
 * its request input from the view argument, calls the model, and on success hands the typed
 * HttpInEnty response to the view's same-named overload. Neither method reports failures to the
 * view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CheLiangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.model.CheLiangInMod

class CheLiangfPre : BasePresenter<CheLiangfCon.IView>(), CheLiangfCon.IPre {
    /**
     * Held through the CheLiangfCon.IModel interface, so another model implementation can be
     * substituted here.
     */
    private val iMode: CheLiangfCon.IModel = CheLiangInMod()

    /**
     * The delete result comes back as HttpInEnty<Data>; the presenter does not inspect it before
     * passing it on.
     */
    override fun deleteMemberCar(iView: CheLiangfCon.IView) {
        iMode.deleteMemberCar(iView.deleteMemberCar(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onFaild(errorMsg: String) {
            }

            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.deleteMemberCar(t)
            }
        })
    }

    override fun findMemberCarByMemberInfo(iView: CheLiangfCon.IView) {
        // The response wraps a List<findMemberCarByMemberInfoEnt> and is passed to the view
        // unchanged, so an empty list reaches the view exactly as it is.
        iMode.findMemberCarByMemberInfo(iView.findMemberCarByMemberInfo(), object : OnHttpCallBack<HttpInEnty<List<findMemberCarByMemberInfoEnt>>> {
            override fun onFaild(errorMsg: String) {
            }

            override fun onSuccessful(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>) {
                iView.findMemberCarByMemberInfo(t)
            }

        })

    }

}
