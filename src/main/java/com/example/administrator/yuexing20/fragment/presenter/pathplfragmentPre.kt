/*
 * Presenter that creates a pathplfragmentMod model when constructed and implements the contract's
 * getData without calling the view or the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.pathplfragmentCon
import com.example.administrator.yuexing20.fragment.model.pathplfragmentMod

class pathplfragmentPre : BasePresenter<pathplfragmentCon.IView>(), pathplfragmentCon.IPre {
    private var iModel: pathplfragmentCon.IModel

    init {
        this.iModel = pathplfragmentMod()
    }

    override fun getData(iView: pathplfragmentCon.IView) {
    }
}
