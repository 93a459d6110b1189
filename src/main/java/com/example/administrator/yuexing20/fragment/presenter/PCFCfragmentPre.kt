/*
 * Presenter for PCFCfragmentCon that keeps a PCFCfragmentMod as its model. getData takes the view
 * but has no body.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.PCFCfragmentCon
import com.example.administrator.yuexing20.fragment.model.PCFCfragmentMod

class PCFCfragmentPre:BasePresenter<PCFCfragmentCon.IView>(),PCFCfragmentCon.IPre{
    private var iModel: PCFCfragmentCon.IModel=PCFCfragmentMod()
    override fun getData(iView: PCFCfragmentCon.IView) {

    }

}
