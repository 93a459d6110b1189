/*
 * Presenter for SZAQuanfragmentCon that keeps a SZAQuanfragmentMod as its model. getData receives
 * the view and has no body.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SZAQuanfragmentCon
import com.example.administrator.yuexing20.fragment.model.SZAQuanfragmentMod

class SZAQuanfragmentPre:BasePresenter<SZAQuanfragmentCon.IView>(),SZAQuanfragmentCon.IPre{
    private var iModel:SZAQuanfragmentCon.IModel=SZAQuanfragmentMod()
    override fun getData(iView: SZAQuanfragmentCon.IView) {

    }

}
