/*
 * Binds the HDfragmentCon contract to an HDfragmentMod model, which is created once when the
 * presenter is built and kept for its lifetime.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.HDfragmentCon
import com.example.administrator.yuexing20.fragment.model.HDfragmentMod

class HDfragmentPre : BasePresenter<HDfragmentCon.IView>(), HDfragmentCon.IPre {
    private val iModel: HDfragmentCon.IModel = HDfragmentMod()
    override fun getData(iView: HDfragmentCon.IView) {

    }
}
