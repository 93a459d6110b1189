/*
 * Connects the OrderFGfragmentCon contract to an OrderFGfragmentMod model, held in a private field
 * typed by the contract's IModel interface and created with the presenter.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.OrderFGfragmentCon
import com.example.administrator.yuexing20.fragment.model.OrderFGfragmentMod

class OrderFGfragmentPre : BasePresenter<OrderFGfragmentCon.IView>(), OrderFGfragmentCon.IPre {
    private val iModel: OrderFGfragmentCon.IModel = OrderFGfragmentMod()

    override fun getData(iView: OrderFGfragmentCon.IView) {

    }
}
