/*
 * Presenter for RenZhengfragmentCon that keeps a RenZhengfragmentMod as its model. getData
 * receives the view and has no body.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.RenZhengfragmentCon
import com.example.administrator.yuexing20.fragment.model.RenZhengfragmentMod

class RenZhengfragmentPre:BasePresenter<RenZhengfragmentCon.IView>(),RenZhengfragmentCon.IPre{
    private var iModel:RenZhengfragmentCon.IModel=RenZhengfragmentMod()
    override fun getData(iView: RenZhengfragmentCon.IView) {

    }

}
