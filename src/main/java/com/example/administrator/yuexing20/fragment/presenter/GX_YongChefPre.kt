/*
 * Sends a view's requests to a GX_YongChefMod model and hands each HttpInEnty<GongXiangBaseEnt>
 * response back to that view. All five methods follow one shape. The view's no-argument method
 * supplies the request value, and the model performs the call. When the model invokes the
 * callback, the one-argument overload of that same view method receives the result.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GX_YongChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.GX_YongChefMod

class GX_YongChefPre : BasePresenter<GX_YongChefCon.IView>(), GX_YongChefCon.IPre {
    /**
     * One model is shared by all five request methods, and the presenter itself keeps no per-call
     * state.
     */
    private var iModel: GX_YongChefCon.IModel = GX_YongChefMod()
    override fun affirmReturnCar(iView: GX_YongChefCon.IView) {
        // The request value is read from the view at the moment this method runs. The result
        // reaches affirmReturnCar(t) only when the model invokes onSuccessful.
        iModel.affirmReturnCar(iView.affirmReturnCar(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                    iView.affirmReturnCar(t)
            }
            override fun onFaild(errorMsg: String) {
                // Errors from this request and the next three go to the view's single onFaild
                // handler, carrying only the message text.
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun getUnlocking(iView: GX_YongChefCon.IView) {
        iModel.getUnlocking(iView.getUnlocking(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getUnlocking(t)
            }
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun getCaptivity(iView: GX_YongChefCon.IView) {
        iModel.getCaptivity(iView.getCaptivity(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getCaptivity(t)
            }
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun getForRemoteCar(iView: GX_YongChefCon.IView) {
        iModel.getForRemoteCar(iView.getForRemoteCar(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.getForRemoteCar(t)
            }
            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

    override fun findMemberCirculationOrder(iView: GX_YongChefCon.IView) {
        // Uses the same GongXiangBaseEnt wrapper type as the other calls, so
        // findMemberCirculationOrder(t) on the view reads its payload from that shared shape.
        iModel.findMemberCirculationOrder(iView.findMemberCirculationOrder(),object :OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findMemberCirculationOrder(t)
            }
            override fun onFaild(errorMsg: String) {
            }
        })
    }
}
