/*
 * Runs a login request. The view's logIn() provides the request input, LogInMod sends it, and the
 * result returns to the view as an HttpInEnty<Data> through logIn(t), while failures reach
 * iView.onFaild with the error text.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.LogInMod

class LogInPre : BasePresenter<LogInCon.IView>(), LogInCon.IPre {
    /**
     * Here the model is a public mutable property of the concrete LogInMod type, so callers can
     * replace it.
     */
    var logInMod = LogInMod()
    override fun logIn(iView: LogInCon.IView) {
        logInMod.logIn(iView.logIn(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.logIn(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }
}
