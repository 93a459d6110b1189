/*
 * Runs the saveFerence and findFerence requests through PCFfragmentMod. For each one, the view's
 * no-argument method supplies the request and its one-argument overload receives the
 * HttpInEnty<Data> reply. On failure, both requests pass the model's error message to the view's
 * onFaild.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.PCFfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.PCFfragmentMod

class PCFfragmentPre:BasePresenter<PCFfragmentCon.IView>(),PCFfragmentCon.IPre{
    override fun saveFerence(iView: PCFfragmentCon.IView) {
        // The view must be able to provide the data to save when this is called, because
        // saveFerence() is read before the model is invoked.
        iModel.saveFerence(iView.saveFerence(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveFerence(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findFerence(iView: PCFfragmentCon.IView) {
        iModel.findFerence(iView.findFerence(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findFerence(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * Created once at construction and shared by both requests.
     */
    private var iModel: PCFfragmentCon.IModel=PCFfragmentMod()
}
