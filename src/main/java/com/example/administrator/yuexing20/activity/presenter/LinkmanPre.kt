/*
 * Presenter whose getData sends the payload from the view's saveEmergencyContact() through a
 * LinkmanMod model and passes the FindCallContactEnt reply to the view's showData.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.LinkmanInCon
import com.example.administrator.yuexing20.activity.model.LinkmanMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class LinkmanPre : BasePresenter<LinkmanInCon.IView>() ,LinkmanInCon.IPre{
    private var iModel :LinkmanInCon.IModel =LinkmanMod()
    override fun getData(iView: LinkmanInCon.IView) {
        // Request and reply go through differently named view methods here, saveEmergencyContact
        // and showData, rather than one overloaded pair.
        iModel.getData(iView.saveEmergencyContact(),object : OnHttpCallBack<HttpInEnty<FindCallContactEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindCallContactEnt>) {
                iView.showData(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }
}
