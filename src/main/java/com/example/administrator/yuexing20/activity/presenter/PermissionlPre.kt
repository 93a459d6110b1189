/*
 * Presenter that ties the PermissionInCon view type to BasePresenter and builds its own
 * PermissionlMod model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.PermissionInCon
import com.example.administrator.yuexing20.activity.model.PermissionlMod
import com.example.administrator.yuexing20.base.BasePresenter

class PermissionlPre :BasePresenter<PermissionInCon.IView>() ,PermissionInCon.IPre{
    private var iModel: PermissionInCon.IModel = PermissionlMod()

    /**
     * The view comes in as a parameter on each call instead of being read from a field.
     */
    override fun getData(iView: PermissionInCon.IView) {

    }
}
