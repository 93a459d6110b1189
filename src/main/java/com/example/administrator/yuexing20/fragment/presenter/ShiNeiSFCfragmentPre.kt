/*
 * Presenter for the ShiNeiSFCfragmentCon contract. It extends BasePresenter typed to that
 * contract's view and creates its own ShiNeiSFCfragmentMod instance as the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ShiNeiSFCfragmentCon
import com.example.administrator.yuexing20.fragment.model.ShiNeiSFCfragmentMod

class ShiNeiSFCfragmentPre()  : BasePresenter<ShiNeiSFCfragmentCon.IView>() ,ShiNeiSFCfragmentCon.IPre{
    private var iModel: ShiNeiSFCfragmentCon.IModel = ShiNeiSFCfragmentMod()

    override fun getData(iView: ShiNeiSFCfragmentCon.IView) {
    }
}
