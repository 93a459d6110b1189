/*
 * Holds a model created in init, but getData returns without reading from the view or calling the
 * model, so no request is made.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.EVSharingfragmentCon
import com.example.administrator.yuexing20.fragment.model.EVSharingfragmentMod

class EVSharingfragmentPre : BasePresenter<EVSharingfragmentCon.IView>(), EVSharingfragmentCon.IPre {

    private var iModel: EVSharingfragmentCon.IModel

    init {
        iModel = EVSharingfragmentMod()
    }

    override fun getData(iView: EVSharingfragmentCon.IView) {

    }
}
