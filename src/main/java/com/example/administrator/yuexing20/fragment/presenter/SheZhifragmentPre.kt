/*
 * Requests version information through SheZhifragmentMod for its screen. The view's no-argument
 * getVersions() supplies the request, and its one-argument overload receives the HttpInEnty<Data>
 * reply.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SheZhifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.SheZhifragmentMod

class SheZhifragmentPre:BasePresenter<SheZhifragmentCon.IView>(),SheZhifragmentCon.IPre{
    private var iModel:SheZhifragmentCon.IModel=SheZhifragmentMod()
    override fun getVersions(iView: SheZhifragmentCon.IView) {
        // The same view method name is used in two ways. With no argument it builds the request,
        // and with the reply it shows the result, which is called only on success.
        iModel.getVersions(iView.getVersions(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getVersions(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

}
