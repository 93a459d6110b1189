/*
 * Presenter for complaints that pulls each request from the view, sends it through a ComplainMod
 * and hands the reply back to the view. Saving reports failures through iView.onFaild, while
 * uploading the icon does not.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.activity.model.ComplainMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class ComplainPre : BasePresenter<ComplainInCon.IView>(), ComplainInCon.IPre {
    override fun updatecomplainInfoIcon(iView: ComplainInCon.IView) {
        // The upload takes two values from the view, the icon request and the saved path, and
        // passes them to the model in that order.
        iModel!!.updatecomplainInfoIcon(iView.updatecomplainInfoIcon(),iView.savecomplainInfoPath(),object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updatecomplainInfoIcon(t)
            }

            // The complaint itself is saved: a failed upload ends as a refused one, with
            // HttpInEnty's -1 code.
            override fun onFaild(errorMsg: String) {
                iView.updatecomplainInfoIcon(HttpInEnty())
            }

        })
    }

    override fun savecomplainInfo(iView: ComplainInCon.IView) {
        iModel!!.savecomplainInfo(iView.savecomplainInfo(),object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.savecomplainInfo(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }

    /**
     * Never set to null in this class, so the not-null assertions in both methods hold as long as
     * nothing reassigns it.
     */
    private var iModel: ComplainInCon.IModel? = ComplainMod()

}
