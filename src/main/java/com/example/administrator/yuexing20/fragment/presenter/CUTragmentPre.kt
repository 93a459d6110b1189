/*
 * Presenter for two update requests that share one model. The first sends only the parameters
 * taken from the view. The second also sends the view's getFile() result. Each returns an
 * HttpInEnty<Data> to the matching view overload on success, and failures are dropped because
 * onFaild is empty.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CUTfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.CUTfragmentMod

 class CUTragmentPre:BasePresenter<CUTfragmentCon.IView>(),CUTfragmentCon.IPre{

    /**
     * Model created with the presenter and used by both methods.
     */
    private val iModel:CUTfragmentCon.IModel=CUTfragmentMod()
    override fun updateMemberInfo(iView: CUTfragmentCon.IView) {
      iModel.updateMemberInfo(iView.updateMemberInfo(),object :OnHttpCallBack<HttpInEnty<Data>>{
          override fun onFaild(errorMsg: String) {}
          override fun onSuccessful(t: HttpInEnty<Data>) {
              iView.updateMemberInfo(t)
          }})
        }

    override fun updateDriverInfoHead(iView: CUTfragmentCon.IView) {
      // getFile() is read at the moment this method runs, together with the parameters, so the
      // file must already be set on the view before calling.
      iModel.updateDriverInfoHead(iView.updateDriverInfoHead(),iView.getFile(),object :OnHttpCallBack<HttpInEnty<Data>>{
          override fun onFaild(errorMsg: String) {}
          override fun onSuccessful(t: HttpInEnty<Data>) {
              iView.updateDriverInfoHead(t)
          }
      })
    }


}
