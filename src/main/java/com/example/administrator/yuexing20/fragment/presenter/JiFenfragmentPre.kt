/*
 * Fetches member integration detail records. The JiFenfragmentCon view supplies the request input,
 * JiFenfragmentMod runs the request, and the result, an HttpInEnty of
 * memberIntegrationDetailListEnt, is returned to the view by the findMemberIntegrationDetailList
 * overload that takes it.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.JiFenfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.fragment.model.JiFenfragmentMod

class JiFenfragmentPre : BasePresenter<JiFenfragmentCon.IView>(), JiFenfragmentCon.IPre {
    private val iModel: JiFenfragmentCon.IModel = JiFenfragmentMod()
    override fun findMemberIntegrationDetailList(iView: JiFenfragmentCon.IView) {
        // The no-argument and one-argument view methods share a name: the call with no argument
        // builds the request, and the one given t receives the result.
        iModel.findMemberIntegrationDetailList(iView.findMemberIntegrationDetailList(), object : OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>> {
            override fun onSuccessful(t: HttpInEnty<memberIntegrationDetailListEnt>) {
                iView.findMemberIntegrationDetailList(t)
            }

            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
