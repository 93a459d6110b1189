/*
 * Presenter for passenger contacts. Each of its two methods reads the request from the view, gives
 * it to the model together with a callback, and sends the reply back to that same view. A success
 * goes to a view method that matches the call. A failure message goes to iView.onFaild in both
 * cases.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PassengerInCon
import com.example.administrator.yuexing20.activity.model.PassengerInMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class PassengerPre :BasePresenter<PassengerInCon.IView>() ,PassengerInCon.IPre{
    private var iModel: PassengerInCon.IModel = PassengerInMod()

    override fun saveCallContact(iView: PassengerInCon.IView) {
        // The view's no-argument saveCallContact() builds the request. Its one-argument overload,
        // called in onSuccessful, receives the wrapped reply, so the view is used at both ends.
        iModel.saveCallContact(iView.saveCallContact(),object :OnHttpCallBack<HttpInEnty<String>>{
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.saveCallContact(t)
            }
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun getData(iView: PassengerInCon.IView) {

        // The view's getData() supplies the request, and the list of contacts that comes back is
        // shown through showDia instead of a getData overload.
        iModel.getData(iView.getData(),object :OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<FindCallContactEnt>>) {
                iView.showDia(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }
}
