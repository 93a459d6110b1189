/*
 * Presenter that ties the SheZhiInCon view type to BasePresenter and builds its own SheZhilMod
 * model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.SheZhiInCon
import com.example.administrator.yuexing20.activity.model.SheZhilMod
import com.example.administrator.yuexing20.base.BasePresenter

class SheZhilPre :BasePresenter<SheZhiInCon.IView>() ,SheZhiInCon.IPre{
    private var iModel: SheZhiInCon.IModel = SheZhilMod()

    override fun getData(iView: SheZhiInCon.IView) {

    }
}
