/*
 * Presenter for the order-type screen: it asks its model for a list of strings and, on success,
 * hands that list to the view passed into getData.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.OrderTypeInCon
import com.example.administrator.yuexing20.activity.model.OrderTypelMod
import com.example.administrator.yuexing20.base.BasePresenter

class OrderTypePre :BasePresenter<OrderTypeInCon.IView>() ,OrderTypeInCon.IPre{
    /**
     * The model is built once, when the presenter is constructed, and every getData call goes
     * through this one instance.
     */
    private var iModel: OrderTypeInCon.IModel = OrderTypelMod()

    override fun getData(iView: OrderTypeInCon.IView) {
        iModel.getData("", object :OnHttpCallBack<List<String>>{
            override fun onSuccessful(t: List<String>) {
                // The list reaches the view unchanged, with no filtering or copying here.
                iView.showData(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }
}
