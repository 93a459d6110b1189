/*
 * Presenter for the TongGaofragmentCon contract. It extends BasePresenter typed to that view and
 * creates a TongGaofragmentMod as its model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TongGaofragmentCon
import com.example.administrator.yuexing20.fragment.model.TongGaofragmentMod

class TongGaofragmentPre()  : BasePresenter<TongGaofragmentCon.IView>() ,TongGaofragmentCon.IPre{
    private var iModel: TongGaofragmentCon.IModel = TongGaofragmentMod()

    override fun getData(iView: TongGaofragmentCon.IView) {
    }
}
