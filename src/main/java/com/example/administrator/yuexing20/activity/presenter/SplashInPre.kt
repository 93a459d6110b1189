/*
 * Splash-screen presenter that ties SplashCon to BasePresenter but holds a model from the login
 * contract instead of a splash model; its entry point is named gatData.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.SplashCon
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.model.LogInMod

class SplashInPre: BasePresenter<SplashCon.IView>() , SplashCon.IPre{
    /**
     * The field is typed as LogInCon.IModel, so any login model can be put in it.
     */
    private var iModel: LogInCon.IModel = LogInMod()

    override fun gatData(iView: SplashCon.IView) {

    }
}
