/*
 * Holds a ZhiNanfragmentMod created with the presenter, though no method here calls it and getData
 * leaves the view untouched.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZhiNanfragmentCon
import com.example.administrator.yuexing20.fragment.model.ZhiNanfragmentMod

class ZhiNanfragmentPre :BasePresenter<ZhiNanfragmentCon.IView>(),ZhiNanfragmentCon.IPre{
    private val iModel :ZhiNanfragmentCon.IModel = ZhiNanfragmentMod()
    // Nothing is loaded here yet
    override fun getData(iView: ZhiNanfragmentCon.IView) {
    }
}
