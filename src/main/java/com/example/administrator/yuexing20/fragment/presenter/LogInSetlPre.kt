/*
 * Performs a password login. The view's passwordLogin() supplies the request input, LogInSetlMod
 * sends it through getData, and the HttpInEnty<Data> result goes to showData while an error
 * message goes to onFaild.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.LogInSetCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.LogInSetlMod

class LogInSetlPre : BasePresenter<LogInSetCon.IView>(), LogInSetCon.IPre {
    private val iModel: LogInSetCon.IModel = LogInSetlMod()
    override fun getData(iView: LogInSetCon.IView) {
        iModel.getData(iView.passwordLogin(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.showData(t)
            }

            // Failures are forwarded to the view, so it can react to both outcomes of the request.
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
