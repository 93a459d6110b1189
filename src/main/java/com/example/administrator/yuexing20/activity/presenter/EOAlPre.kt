/*
 * Presenter for EOAInCon that builds an EOAlMod when it is created, while its getData returns
 * without doing any work.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.EOAInCon
import com.example.administrator.yuexing20.activity.model.EOAlMod
import com.example.administrator.yuexing20.base.BasePresenter

class EOAlPre : BasePresenter<EOAInCon.IView>(), EOAInCon.IPre {
    override fun getData(iView: EOAInCon.IView) {

    }

    private var iModel: EOAInCon.IModel = EOAlMod()

}
