/*
 * Presenter bound to a MassageInCon view with no model; its getData calls nothing on the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.MassageInCon
import com.example.administrator.yuexing20.base.BasePresenter

class MassageInPre :BasePresenter<MassageInCon.IView>() ,MassageInCon.IPre{
    override fun getData(iView: MassageInCon.IView) {

    }
}
