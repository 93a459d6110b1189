/*
 * Presenter bound to an InvoiceTypeInCon view that holds an InvoiceTypelMod model; its getData
 * takes the view but calls nothing on it or on the model.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.InvoiceTypeInCon
import com.example.administrator.yuexing20.activity.model.InvoiceTypelMod
import com.example.administrator.yuexing20.base.BasePresenter

class InvoiceTypelPre : BasePresenter<InvoiceTypeInCon.IView>() ,InvoiceTypeInCon.IPre{
    private var iModel:InvoiceTypeInCon.IModel = InvoiceTypelMod()
    override fun getData(iView: InvoiceTypeInCon.IView) {
    }

}
