/*
 * Follows the same request flow as GongXLieBfPre but is bound to the GxYongCheTufCon contract. The
 * view supplies the share-car list request input, GxYongCheTufMod runs it, and the
 * HttpInEnty<GongXiangBaseEnt> result is handed back to the view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GxYongCheTufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.GxYongCheTufMod

class GxYongCheTufPre : BasePresenter<GxYongCheTufCon.IView>(), GxYongCheTufCon.IPre {
    private val iModel: GxYongCheTufCon.IModel = GxYongCheTufMod()
    override fun findShareCarList(iView: GxYongCheTufCon.IView) {
        iModel.findShareCarList(iView.findShareCarList(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                // The whole HttpInEnty wrapper is passed on unchanged, so the view sees the same
                // object the model produced.
                iView.findShareCarList(t)
            }

            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
