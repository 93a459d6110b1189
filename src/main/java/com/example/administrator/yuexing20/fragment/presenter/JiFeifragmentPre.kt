/*
 * Requests a price rule for the JiFeifragmentCon view. The view provides the request input via
 * findPriceRule(), JiFeifragmentMod performs the call, and the single FindPriceRuleEnt wrapped in
 * HttpInEnty is pushed back through the view's findPriceRule(t).
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.JiFeifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.JiFeifragmentMod

class JiFeifragmentPre : BasePresenter<JiFeifragmentCon.IView>(), JiFeifragmentCon.IPre {
    /**
     * The model is held behind the IModel interface, so only the contract's methods are reachable
     * here.
     */
    private val iModel: JiFeifragmentCon.IModel = JiFeifragmentMod()
    override fun findPriceRule(iView: JiFeifragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
