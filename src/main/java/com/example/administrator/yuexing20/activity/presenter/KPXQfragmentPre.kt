/*
 * Presenter bound to a KPXQfragmentCon view with a KPXQfragmentMod model; getData receives the
 * view but makes no call on it or the model.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.KPXQfragmentCon
import com.example.administrator.yuexing20.activity.model.KPXQfragmentMod
import com.example.administrator.yuexing20.base.BasePresenter

class KPXQfragmentPre :BasePresenter<KPXQfragmentCon.IView>(),KPXQfragmentCon.IPre{
    private var iModel :KPXQfragmentCon.IModel =KPXQfragmentMod()
    override fun getData(iView: KPXQfragmentCon.IView) {

    }
}
