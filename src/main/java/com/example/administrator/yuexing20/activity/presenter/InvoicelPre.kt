/*
 * Presenter that saves a member's receipt details: saveMemberReceiptInfo reads the request payload
 * from the view, sends it through an InvoicelMod model, and returns the Data reply to the view's
 * matching overload.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.InvoiceInCon
import com.example.administrator.yuexing20.activity.model.InvoicelMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class InvoicelPre :BasePresenter<InvoiceInCon.IView>(),InvoiceInCon.IPre {
    private var iModel :InvoiceInCon.IModel = InvoicelMod()
   override fun saveMemberReceiptInfo(iView: InvoiceInCon.IView) {
       iModel.saveMemberReceiptInfo(iView.saveMemberReceiptInfo(),object : OnHttpCallBack<HttpInEnty<Data>>{
           override fun onSuccessful(t: HttpInEnty<Data>) {
               iView.saveMemberReceiptInfo(t)
           }

           // On failure the model's message is passed to the view's onFaild, so the view hears of
           // both outcomes.
           override fun onFaild(errorMsg: String) {
               iView.onFaild(errorMsg)
           }
       })
   }
}
