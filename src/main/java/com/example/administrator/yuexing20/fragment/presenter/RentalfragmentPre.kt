/*
 * Presenter for RentalCarfragmentCon that keeps a RentalCarfragmentMod as its model. getData
 * receives the view and has no body.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.RentalCarfragmentCon
import com.example.administrator.yuexing20.fragment.model.RentalCarfragmentMod

class RentalfragmentPre:BasePresenter<RentalCarfragmentCon.IView>(),RentalCarfragmentCon.IPre{
    private var iModel:RentalCarfragmentCon.IModel=RentalCarfragmentMod()
    override fun getData(iView: RentalCarfragmentCon.IView) {

    }

}
