/*
 * Presenter that runs each cancellation request by asking the view for the request body, handing
 * it to a CancellMod, and passing the model's reply back to the same view. Each call is one round
 * trip with its own anonymous callback, so the presenter keeps no state besides the model.
 * Failures from saving a cancellation, saving a cancelled order or counting cancellations reach
 * iView.onFaild. Failures from either reason-list lookup are dropped, and the view gets no reply.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.activity.model.CancellMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class CancellPre : BasePresenter<CancellInCon.IView>(), CancellInCon.IPre {
    override fun findCancelReasonList1(iView: CancellInCon.IView) {
        // The view builds the request first, and the reply goes back through the overload of
        // findCancelReasonList1 that takes the result.
        iModel.findCancelReasonList1(iView.findCancelReasonList1(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findCancelReasonList1(t)
            }

            // A failure is swallowed here, so the view sees no reply at all.
            override fun onFaild(errorMsg: String) {

            }

        })
    }

    override fun saveShareCarCancelInfo(iView: CancellInCon.IView) {
        iModel.saveShareCarCancelInfo(iView.saveShareCarCancelInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveShareCarCancelInfo(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })    }

    override fun findShareCarCancelCount(iView: CancellInCon.IView) {
        iModel.findShareCarCancelCount(iView.findShareCarCancelCount(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findShareCarCancelCount(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }

    /**
     * cancellationActivityTag is passed to the model unchanged, next to the view's request.
     */
    override fun findCancelReasonList(iView: CancellInCon.IView, cancellationActivityTag: Int) {
        iModel.findCancelReasonList(iView.findCancelReasonList(), cancellationActivityTag, object : OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>> {
            override fun onSuccessful(t: HttpInEnty<List<FindCancellReasonList>>) {
                iView.findCancelReasonList(t)
            }

            override fun onFaild(errorMsg: String) {

            }

        })
    }

    override fun saveCancelOrderInfo(iView: CancellInCon.IView) {
        iModel.saveCancelOrderInfo(iView.saveCancelOrderInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveCancelOrderInfo(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }

        })
    }

    /**
     * Created once with the presenter and shared by all five request methods, so replacing it here
     * points every one of them at another model.
     */
    private var iModel: CancellInCon.IModel = CancellMod()


}
