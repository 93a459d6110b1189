/*
 * Fetches the share-car list for a GongXLieBfCon view. The view's no-argument findShareCarList
 * supplies the request input, GongXLieBfMod performs the call, and the parsed
 * HttpInEnty<GongXiangBaseEnt> comes back through the view's one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.GongXLieBfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.GongXLieBfMod

class GongXLieBfPre : BasePresenter<GongXLieBfCon.IView>(), GongXLieBfCon.IPre {
    private val iModel: GongXLieBfCon.IModel = GongXLieBfMod()
    override fun findShareCarList(iView: GongXLieBfCon.IView) {
        // The argument is read from the view before the request starts, so the view must have its
        // input ready when this is called.
        iModel.findShareCarList(iView.findShareCarList(), object : OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<GongXiangBaseEnt>) {
                iView.findShareCarList(t)
            }

            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
