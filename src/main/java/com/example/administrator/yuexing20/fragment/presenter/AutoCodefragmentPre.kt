/*
 * Presenter that runs three request round trips. Each method asks the view passed to it for
 * request parameters, hands them to the shared model with a callback, and on success delivers the
 * HttpInEnty<Data> response back to that same view. Every onFaild body is empty, so a failed
 * request produces no view call. The same view argument is used both to read the input and to
 * receive the result, so it must still be usable when the callback fires.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.AutoCodefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.AutoCodefragmentMod

class AutoCodefragmentPre : BasePresenter<AutoCodefragmentCon.IView>(), AutoCodefragmentCon.IPre {

    /**
     * One model instance per presenter, shared by all three request methods.
     */
    private val iModel: AutoCodefragmentCon.IModel = AutoCodefragmentMod()

    override fun codeLogin(iView: AutoCodefragmentCon.IView) {
        // The view's no-argument codeLogin() supplies the request input, and its overload taking
        // HttpInEnty receives the result.
        iModel.codeLogin(iView.codeLogin(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onFaild(errorMsg: String) {

            }

            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.codeLogin(t)
            }
        })
    }

    /**
     * Reads the input from verificationCode() and reports the result through isVerificationCode,
     * not through a same-named overload.
     */
    override fun getData(iView: AutoCodefragmentCon.IView) {
        iModel.getData(iView.verificationCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onFaild(errorMsg: String) {
            }

            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.isVerificationCode(t)

            }

        })
    }

    /**
     * Same pattern again: getCode() supplies the input and getCode(HttpInEnty) receives the
     * response.
     */
    override fun getCode(iView: AutoCodefragmentCon.IView) {
        iModel.getCode(iView.getCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onFaild(errorMsg: String) {
            }

            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getCode(t)
            }
        })

    }

}
