/*
 * Fetches the complaint list for the TouSufragmentCon view. findcomplainInfoList reads the request
 * input from the view and passes it to TouSufragmentMod. On success the view gets the HttpInEnty
 * wrapping findcomplainInfoListEnt; on failure it gets the error message through onFaild.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TouSufragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.model.TouSufragmentMod

class TouSufragmentPre()  : BasePresenter<TouSufragmentCon.IView>() ,TouSufragmentCon.IPre{
    private var iModel: TouSufragmentCon.IModel = TouSufragmentMod()

    override fun findcomplainInfoList(iView: TouSufragmentCon.IView) {
        // Input and result use overloads of one view method: the no-argument form builds the
        // request and the one-argument form takes the response.
        iModel.findcomplainInfoList(iView.findcomplainInfoList(),object :OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>{
            override fun onSuccessful(t: HttpInEnty<findcomplainInfoListEnt>) {
                iView.findcomplainInfoList(t)
            }

            override fun onFaild(errorMsg: String) {
                iView.onFaild(errorMsg)
            }
        })
    }

}
