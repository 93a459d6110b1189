/*
 * Presenter for the evaluation screen that relays four requests from an EvaluateCon.IView to an
 * EvaluateMod model and hands the replies back to the same view. Each method calls the view's
 * no-argument overload to get the request payload, passes it to the model with an OnHttpCallBack,
 * and on success calls the view's same-named overload with the wrapped HttpInEnty result. The two
 * save calls also forward failure messages to onFaild, while the two lookups report only success.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.EvaluateCon
import com.example.administrator.yuexing20.activity.model.EvaluateMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt

class EvaluatePre :BasePresenter<EvaluateCon.IView>(), EvaluateCon.IPre {
    /**
     * Created once per presenter, so every call here goes through the same EvaluateMod instance.
     */
    private var IModel: EvaluateCon.IModel =(EvaluateMod())
    override fun findEvaluationContent(iView: EvaluateCon.IView) {
        IModel.findEvaluationContent(iView.findEvaluationContent(),object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findEvaluationContent(t)
            }

            // A failed content lookup calls nothing on the view, so the view gets neither a result
            // nor a message for it.
            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun saveShareCarEvaluate(iView: EvaluateCon.IView) {
        IModel.saveShareCarEvaluate(iView.saveShareCarEvaluate(),object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveShareCarEvaluate(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun saveEvaluateInfo(iView: EvaluateCon.IView) {
        IModel.saveEvaluateInfo(iView.saveEvaluateInfo(),object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveEvaluateInfo(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    /**
     * Same round trip as findEvaluationContent, but the reply carries a list of PingJiaEnt
     * entries.
     */
    override fun findEvaluationContentList(iView: EvaluateCon.IView) {
        IModel.findEvaluationContentList(iView.findEvaluationContentList(),object : OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<PingJiaEnt>>) {
                iView.findEvaluationContentList(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }
}
