/*
 * Presenter that ties the PersonalInCon view type to BasePresenter and holds no model field, so
 * getData has only the view it is given.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.PersonalInCon
import com.example.administrator.yuexing20.base.BasePresenter

class PersonalInPre :BasePresenter<PersonalInCon.IView>() ,PersonalInCon.IPre{

    override fun getData(iView: PersonalInCon.IView) {

    }
}
