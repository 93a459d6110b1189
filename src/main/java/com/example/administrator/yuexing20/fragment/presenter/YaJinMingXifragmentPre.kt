/*
 * Asks the model for a list of strings, sending an empty JSON object as the request, and on
 * success hands the list to the view's showDia. The presenter creates one model instance and keeps
 * it for its whole life.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YaJinMingXifragmentCon
import com.example.administrator.yuexing20.fragment.model.YaJinMingXifragmentMod

import org.json.JSONObject

class YaJinMingXifragmentPre : BasePresenter<YaJinMingXifragmentCon.IView>(), YaJinMingXifragmentCon.IPre {

    private var iModel: YaJinMingXifragmentCon.IModel? = YaJinMingXifragmentMod()
    /**
     * The callback captures the view passed in here, so the list goes to that view.
     */
    override fun getData(iView: YaJinMingXifragmentCon.IView) {
        iModel?.getData(JSONObject(), object : OnHttpCallBack<List<String>> {
            override fun onSuccessful(t: List<String>) {
                iView.showDia(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })

    }

}
