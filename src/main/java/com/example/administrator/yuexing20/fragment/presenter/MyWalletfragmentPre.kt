/*
 * Drives three separate wallet requests through one MyWalletfragmentMod. The member integration
 * and coupon requests each take their input from the matching no-argument view method and return
 * the HttpInEnty result to its one-argument overload. yanJin instead sends an empty JSONObject and
 * passes its List<String> result on. The three calls share only the model, and nothing in this
 * class ties them to an order.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.MyWalletfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.model.MyWalletfragmentMod

import org.json.JSONObject

class MyWalletfragmentPre : BasePresenter<MyWalletfragmentCon.IView>(), MyWalletfragmentCon.IPre {
    private val iModel: MyWalletfragmentCon.IModel = MyWalletfragmentMod()
    override fun findMemberIntegration(iView: MyWalletfragmentCon.IView) {
        iModel.findMemberIntegration(iView.findMemberIntegration(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findMemberIntegration(t)
            }

            override fun onFaild(errorMsg: String) {
            }

        })
    }

    override fun youHuiJuan(iView: MyWalletfragmentCon.IView) {
        iModel.youHuiJuan(iView.youHuiJuan(), object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.youHuiJuan(t)
            }

            override fun onFaild(errorMsg: String) {
            }
        })
    }

    /**
     * yanJin takes no input from the view: the request body is always a new JSONObject with no
     * fields, and the view is used only to receive the strings.
     */
    override fun yanJin(iView: MyWalletfragmentCon.IView) {
        iModel.yanJin(JSONObject(), object : OnHttpCallBack<List<String>> {
            override fun onSuccessful(t: List<String>) {
                iView.yanJin(t)
            }

            override fun onFaild(errorMsg: String) {
            }

        })
    }
}
