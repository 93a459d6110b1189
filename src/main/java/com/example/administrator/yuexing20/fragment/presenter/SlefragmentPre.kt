/*
 * Presenter for the SlefragmentCon contract. It extends BasePresenter typed to that view and
 * creates a SlefragmentMod as its model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SlefragmentCon
import com.example.administrator.yuexing20.fragment.model.SlefragmentMod

class SlefragmentPre()  : BasePresenter<SlefragmentCon.IView>() ,SlefragmentCon.IPre{
    private var iModel: SlefragmentCon.IModel = SlefragmentMod()

    override fun getData(iView: SlefragmentCon.IView) {
    }
}
