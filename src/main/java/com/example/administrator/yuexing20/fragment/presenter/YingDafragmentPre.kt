/*
 * Connects a view to YingDafragmentMod for three requests: saving an alarm-center record, fetching
 * an actual price and searching for cars around. Each method follows the same round trip. It reads
 * the request body from a no-argument view method and passes it, with a callback, to the model. On
 * success it feeds the wrapped response back into the view overload of the same name. The three
 * calls share no state beyond the model, so they can be made in any order.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.model.YingDafragmentMod

class YingDafragmentPre : BasePresenter<YingDafragmentCon.IView>(), YingDafragmentCon.IPre {

    /**
     * Created once with the presenter and shared by all three calls.
     */
    private var iModel: YingDafragmentCon.IModel = YingDafragmentMod()

    override fun saveAlarmCenter(iView: YingDafragmentCon.IView) {
        iModel.saveAlarmCenter(iView.saveAlarmCenter(), object : OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>> {
            override fun onSuccessful(t: HttpInEnty<SaveAlarmCenterEnt>) {
                iView.saveAlarmCenter(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    /**
     * forResponseActivityTag is not read here; it is handed to the model unchanged, alongside the
     * request the view builds.
     */
    override fun getActualPrice(iView: YingDafragmentCon.IView, forResponseActivityTag: Int) {
        iModel.getActualPrice(iView.getActualPrice(), forResponseActivityTag, object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>> {
            override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                iView.getActualPrice(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun aroundSearchCar(iView: YingDafragmentCon.IView) {
        iModel.aroundSearchCar(iView.aroundSearchCar(), object : OnHttpCallBack<HttpInEnty<AroundSearchCar>> {
            override fun onSuccessful(t: HttpInEnty<AroundSearchCar>) {
                iView.aroundSearchCar(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

}
