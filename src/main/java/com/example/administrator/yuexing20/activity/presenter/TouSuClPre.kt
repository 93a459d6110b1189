/*
 * Presenter that ties the TouSuCInCon view type to BasePresenter and builds its own TouSuClMod
 * model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.TouSuCInCon
import com.example.administrator.yuexing20.activity.model.TouSuClMod
import com.example.administrator.yuexing20.base.BasePresenter

class TouSuClPre :BasePresenter<TouSuCInCon.IView>() ,TouSuCInCon.IPre{
    private var iModel: TouSuCInCon.IModel = TouSuClMod()

    override fun getData(iView: TouSuCInCon.IView) {

    }
}
