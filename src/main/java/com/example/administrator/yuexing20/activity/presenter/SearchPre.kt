/*
 * Presenter that ties the SearchCon view type to BasePresenter; it has no model field, and getData
 * gets its view as a parameter.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.SearchCon
import com.example.administrator.yuexing20.base.BasePresenter

class SearchPre:BasePresenter<SearchCon.IView>(),SearchCon.IPre {

    override fun getData(iView: SearchCon.IView) {


    }
}
