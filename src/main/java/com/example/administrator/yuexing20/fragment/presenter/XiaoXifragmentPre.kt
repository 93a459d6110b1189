/*
 * Relays two requests between the view and the model, and both follow the same path. Each method
 * asks the view for the request input, hands it to the model with a callback, and returns the
 * wrapped Data result to the view on success. The presenter creates one model and reuses it for
 * both calls.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XiaoXifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.XiaoXifragmentMod

class XiaoXifragmentPre : BasePresenter<XiaoXifragmentCon.IView>(), XiaoXifragmentCon.IPre {
    private var iModel: XiaoXifragmentCon.IModel = XiaoXifragmentMod()
    override fun getData(iView: XiaoXifragmentCon.IView) {
        // The input is read from the view when getData runs, so the request carries whatever the
        // view holds at that moment.
        iModel.getData(iView.verificationCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.isVerificationCode(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun getCode(iView: XiaoXifragmentCon.IView) {
        // The view's getCode is overloaded: the call with no arguments supplies the input, and the
        // call with the response receives the result.
        iModel.getCode(iView.getCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getCode(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

}
