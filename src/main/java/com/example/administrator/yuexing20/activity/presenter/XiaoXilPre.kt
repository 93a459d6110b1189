/*
 * Presenter that ties the XiaoXiInCon view type to BasePresenter and builds its own XiaoXiIMod
 * model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.XiaoXiInCon
import com.example.administrator.yuexing20.activity.model.XiaoXiIMod
import com.example.administrator.yuexing20.base.BasePresenter

class XiaoXilPre :BasePresenter<XiaoXiInCon.IView>() ,XiaoXiInCon.IPre{
    private var iModel: XiaoXiInCon.IModel = XiaoXiIMod()

    override fun getData(iView: XiaoXiInCon.IView) {

    }
}
