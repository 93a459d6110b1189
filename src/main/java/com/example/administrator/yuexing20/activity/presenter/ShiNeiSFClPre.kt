/*
 * Presenter that ties the ShiNeiSFClInCon view type to BasePresenter and builds its own
 * ShiNeiSFClMod model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.ShiNeiSFClInCon
import com.example.administrator.yuexing20.activity.model.ShiNeiSFClMod
import com.example.administrator.yuexing20.base.BasePresenter

class ShiNeiSFClPre :BasePresenter<ShiNeiSFClInCon.IView>() ,ShiNeiSFClInCon.IPre{
    private var iModel: ShiNeiSFClInCon.IModel = ShiNeiSFClMod()

    override fun getData(iView: ShiNeiSFClInCon.IView) {

    }
}
