/*
 * Connects a view to a model for four requests. Each method reads its request input from the view
 * passed in, sends it through the model with a callback, and hands a successful HttpInEnty result
 * back to that same view. Only the estimated-price request passes a failure message on to the
 * view; the other requests drop their failures.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.model.ConfirmTaxiFragmentMod

class ConfirmTaxiFragmentPre : BasePresenter<ConfirmTaxifragmentCon.IView>(), ConfirmTaxifragmentCon.IPre {
    /**
     * Created once in init and shared by every request this presenter makes.
     */
    private var iModel: ConfirmTaxifragmentCon.IModel

    init {
        iModel = ConfirmTaxiFragmentMod()
    }

    override fun getDriverInfo(iView: ConfirmTaxifragmentCon.IView) {
        // The view's request input is read at call time, and the result arrives later through the
        // callback.
        iModel.getDriverInfo(iView.getDriverInfo(), object : OnHttpCallBack<HttpInEnty<HistoryDriverEntry>> {
            override fun onSuccessful(t: HttpInEnty<HistoryDriverEntry>) {
                iView.getDriverInfo(t)
            }

            // A failed driver lookup is not reported to the view.
            override fun onFaild(errorMsg: String) {}

        })
    }

    override fun findPriceRule(iView: ConfirmTaxifragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            override fun onFaild(errorMsg: String) {}

        })
    }

    /**
     * flag is not sent with the request. The callback captures it and passes it back unchanged
     * alongside the result.
     */
    override fun getEstimatedPrice(iView: ConfirmTaxifragmentCon.IView, flag: Boolean) {
        iModel.getEstimatedPrice(iView.getEstimatedPrice(), object : OnHttpCallBack<HttpInEnty<JinEeEnt>> {
            override fun onSuccessful(t: HttpInEnty<JinEeEnt>) {
                iView.getEstimatedPrice(flag, t)
            }

            override fun onFaild(errorMsg: String) {
                if (errorMsg == null)
                    return
                iView.onFaild(errorMsg)
            }

        })
    }

    /**
     * The input comes from requstData and the result goes to showDia, while the other methods use
     * one view name for both.
     */
    override fun getData(iView: ConfirmTaxifragmentCon.IView) {
        iModel.getData(iView.requstData(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.showDia(t)
            }

            override fun onFaild(errorMsg: String) {}

        })
    }


}
