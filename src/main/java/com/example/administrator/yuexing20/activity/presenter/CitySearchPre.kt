package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.CitySearchCon
import com.example.administrator.yuexing20.base.BasePresenter

/**
 * Presenter for city search.
 */
class CitySearchPre : BasePresenter<CitySearchCon.IView>(), CitySearchCon.IPre {

    override fun getData(iView: CitySearchCon.IView) {
        TODO("not implemented")
    }

}
