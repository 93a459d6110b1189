/*
 * Presenter for the main screen that relays five requests from a MainCon.IView to one MainMod
 * model. For each, the view's no-argument method supplies the request payload and its same-named
 * overload receives the HttpInEnty reply. Only findServiceTypeList reports failure, through the
 * view's err method instead of onFaild; the other four call nothing on the view when a request
 * fails.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.MainCon
import com.example.administrator.yuexing20.activity.model.MainMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class MainlInPre :BasePresenter<MainCon.IView>(), MainCon.IPre{
    private var  iModel :MainCon.IModel = MainMod()
    /**
     * The reply type here is FindAroundSearchEnt, the same type findAroundSearch receives, so the
     * view gets one entity shape from both calls.
     */
    override fun findShareCarNearbyList(iView: MainCon.IView) {
        iModel.findShareCarNearbyList(iView.findShareCarNearbyList(),object : OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findShareCarNearbyList(t)
            }
            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun findParkList(iView: MainCon.IView) {
        // The parking reply arrives as a list of TingCheBaseEnt, the same entity type
        // GongXiangAPre receives for a single saved car.
        iModel.findParkList(iView.findParkList(),object :OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<TingCheBaseEnt>>) {
                iView.findParkList(t)
            }
            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun getVersions(iView: MainCon.IView) {
        // The version reply is the generic Data entity, handed to the view as received.
        iModel.getVersions(iView.getVersions(),object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getVersions(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun findAroundSearch(iView: MainCon.IView) {
        iModel.findAroundSearch(iView.findAroundSearch(),object : OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findAroundSearch(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    override fun findServiceTypeList(iView: MainCon.IView) {
        iModel.findServiceTypeList(iView.findServiceTypeList(),object : OnHttpCallBack<HttpInEnty<List<FindListEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<FindListEnt>>) {
                iView.findServiceTypeList(t)
            }
            override fun onFaild(errorMsg: String) {
                errorMsg?.let { iView.err(it) }
            }
        })

    }
}
