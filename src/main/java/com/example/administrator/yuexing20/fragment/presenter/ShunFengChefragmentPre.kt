/*
 * Presenter for the ShunFengChefragmentCon contract. It extends BasePresenter typed to that
 * contract's view and builds a ShunFengChefragmentMod of its own as the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ShunFengChefragmentCon
import com.example.administrator.yuexing20.fragment.model.ShunFengChefragmentMod

class ShunFengChefragmentPre()  : BasePresenter<ShunFengChefragmentCon.IView>() ,ShunFengChefragmentCon.IPre{
    private var iModel: ShunFengChefragmentCon.IModel = ShunFengChefragmentMod()

    override fun getData(iView: ShunFengChefragmentCon.IView) {
    }
}
