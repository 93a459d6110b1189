/*
 * Handles taxi pricing for the TaxifragmentCon view through two independent model calls.
 * findPriceRule requests the price rules. getEstimatedPrice requests an estimated fare. Each call
 * reads its input from the view's no-argument method of the same name, gives it to
 * TaxifragmentMod, and sends the HttpInEnty result back through that method's one-argument
 * overload. Only getEstimatedPrice forwards failures to the view's onFaild.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.model.TaxifragmentMod

class TaxifragmentPre() : BasePresenter<TaxifragmentCon.IView>(),TaxifragmentCon.IPre{
    private var iModel : TaxifragmentCon.IModel = TaxifragmentMod()

    /**
     * Result type is HttpInEnty<FindPriceRuleEnt>, and the view receives it unchanged.
     */
    override fun findPriceRule(iView: TaxifragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(),object :OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun getEstimatedPrice(iView: TaxifragmentCon.IView) {
        // The estimate arrives as HttpInEnty<JinEeEnt>, and the view handles it as it is.
        iModel.getEstimatedPrice(iView.getEstimatedPrice(),object :OnHttpCallBack<HttpInEnty<JinEeEnt>>{
            override fun onSuccessful(t: HttpInEnty<JinEeEnt>) {
                iView.getEstimatedPrice(t)
            }

            override fun onFaild(errorMsg: String) {
                if (errorMsg != null) {
                    iView.onFaild(errorMsg)
                }
            }
        })
    }

}
