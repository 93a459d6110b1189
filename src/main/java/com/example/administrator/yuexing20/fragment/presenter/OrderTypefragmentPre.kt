/*
 * Connects an order-list screen to OrderTypefragmentMod. Each method first calls a no-argument
 * view method to get the request value. It then passes that value, with a callback, to the model
 * method of the same name. When the model reports success, the HttpInEnty result goes to the
 * view's overload of that name.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.OrderTypefragmentMod

class OrderTypefragmentPre:BasePresenter<OrderTypefragmentCon.IView>(), OrderTypefragmentCon.IPre {
    /**
     * The model only gets page. Status is captured by the callback and returned with the result,
     * so a call with status 2 and page 1 reaches the view as findCarRentalOrderList(t, 2).
     */
    override fun findCarRentalOrderList(iView: OrderTypefragmentCon.IView, status: Int, page: Int) {
        iModel.findCarRentalOrderList(iView.findCarRentalOrderList(),page,object :OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindMemberOrderListEnt>) {
                iView.findCarRentalOrderList(t,status)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

    override fun getErrandRecover(iView: OrderTypefragmentCon.IView) {
        iModel.getErrandRecover(iView.getErrandRecover(),object :OnHttpCallBack<HttpInEnty<FindMemberOrderListEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindMemberOrderListEnt>) {
                iView.getErrandRecover(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }


    /**
     * Although declared after the methods, it is initialised when the presenter is constructed,
     * before any request can run. All three requests share this one model.
     */
    private var iModel:OrderTypefragmentCon.IModel=OrderTypefragmentMod()
    override fun findMemberOrderList(iView: OrderTypefragmentCon.IView, status: Int, page: Int) {
        // Unlike the car-rental call, this reply wraps a List, so the view receives every order of
        // the page in one HttpInEnty.
        iModel.findMemberOrderList(iView.findMemberOrderList(),page,object :OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<FindMemberOrderListEnt>>) {
                iView.findMemberOrderList(t,status)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }
}
