/*
 * Presenter for cost details that serves three queries: the shared-car price rule, the shared-car
 * cost details and the general price rule. Each query asks the view for its request, passes it to
 * a CostDetailMod and sends the reply back to the matching view method. Every failure goes to
 * iView.onFaild.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.activity.model.CostDetailMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class CostDetailPre : BasePresenter<CostDetailInCon.IView>(), CostDetailInCon.IPre {
    override fun findShareCarPriceRule(iView: CostDetailInCon.IView) {
        // Price rule and cost details both come back as HttpInEnty<GongXiangBaseEnt>, so the view
        // tells them apart only by which method receives them.
        iModel.findShareCarPriceRule(iView.findShareCarPriceRule(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarPriceRule(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }

    override fun findShareCarCostDetails(iView: CostDetailInCon.IView) {
        iModel.findShareCarCostDetails(iView.findShareCarCostDetails(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarCostDetails(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }


    /**
     * Declared between methods but initialised when the presenter is built, before any of the
     * three queries can run.
     */
    private var iModel: CostDetailInCon.IModel = CostDetailMod()

    override fun findPriceRule(iView: CostDetailInCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
