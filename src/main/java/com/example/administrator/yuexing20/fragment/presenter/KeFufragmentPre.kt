/*
 * Pairs the KeFufragmentCon contract with a KeFufragmentMod model instance, which this presenter
 * owns and creates at construction.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.KeFufragmentCon
import com.example.administrator.yuexing20.fragment.model.KeFufragmentMod

class KeFufragmentPre : BasePresenter<KeFufragmentCon.IView>(), KeFufragmentCon.IPre {
    private val iModel: KeFufragmentCon.IModel = KeFufragmentMod()
    override fun getData(iView: KeFufragmentCon.IView) {
    }
}
