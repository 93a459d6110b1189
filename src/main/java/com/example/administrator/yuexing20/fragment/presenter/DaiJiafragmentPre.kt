/*
 * Fetches a price rule and an estimated price for its view through a model created in init. Each
 * method reads its request input from the view and returns a successful result to the view's
 * same-named one-argument method. Here getEstimatedPrice takes no flag, unlike the confirm-taxi
 * presenter.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.DaiJiafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.model.DaiJiafragmentMod

class DaiJiafragmentPre : BasePresenter<DaiJiafragmentCon.IView>(), DaiJiafragmentCon.IPre {
    private var iModel: DaiJiafragmentCon.IModel

    init {
        iModel = DaiJiafragmentMod()
    }

    override fun findPriceRule(iView: DaiJiafragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            // A failed price-rule request stops here, and the view is not told.
            override fun onFaild(errorMsg: String) {}

        })
    }

    override fun getEstimatedPrice(iView: DaiJiafragmentCon.IView) {
        iModel.getEstimatedPrice(iView.getEstimatedPrice(), object : OnHttpCallBack<HttpInEnty<JinEeEnt>> {
            override fun onSuccessful(t: HttpInEnty<JinEeEnt>) {
                iView.getEstimatedPrice(t)
            }

            // A failed estimate is sent to the view's onFaild with the model's message.
            override fun onFaild(errorMsg: String) {
                if (errorMsg == null)
                    return
                iView.onFaild(errorMsg)
            }

        })
    }
}
