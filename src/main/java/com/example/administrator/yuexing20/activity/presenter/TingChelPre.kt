/*
 * Presenter that ties the TingCheInCon view type to BasePresenter and builds its own TingChelMod
 * model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.TingCheInCon
import com.example.administrator.yuexing20.activity.model.TingChelMod
import com.example.administrator.yuexing20.base.BasePresenter

class TingChelPre:BasePresenter<TingCheInCon.IView>(),TingCheInCon.IPre{
    private var iModel: TingCheInCon.IModel = TingChelMod()

    override fun getData(iView: TingCheInCon.IView) {

    }
}
