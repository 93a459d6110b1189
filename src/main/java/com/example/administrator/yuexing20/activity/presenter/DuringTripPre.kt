/*
 * Presenter for a trip in progress that sends the view's postData to a DuringTripMod and gives the
 * Int reply to receivingData.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.DuringTripInCon
import com.example.administrator.yuexing20.activity.model.DuringTripMod
import com.example.administrator.yuexing20.base.BasePresenter

class DuringTripPre : BasePresenter<DuringTripInCon.IView>(), DuringTripInCon.IPre {
    override fun getData(iView: DuringTripInCon.IView) {
        iModel!!.getData(iView.postData(),object : OnHttpCallBack<Int>{
            override fun onSuccessful(t: Int) {
                iView.receivingData(t)
            }

            // Errors are dropped, so receivingData is called only on success and the view hears
            // nothing on failure.
            override fun onFaild(errorMsg: String) {

            }

        })
    }

    private var iModel: DuringTripInCon.IModel? = DuringTripMod()

}
