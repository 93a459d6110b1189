/*
 * Fetches YaJinItemDataEnt items from the model and passes the list to the view's showDia on
 * success.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt
import com.example.administrator.yuexing20.fragment.model.YaJinMXfragmentMod
import org.json.JSONObject

class YaJinMXfragmentPre : BasePresenter<YaJinMXfragmentCon.IView>(), YaJinMXfragmentCon.IPre {
    /**
     * The field is nullable but set when the presenter is built. If it were ever null, the safe
     * call below would skip the request without doing anything.
     */
    private var iModel: YaJinMXfragmentCon.IModel? = YaJinMXfragmentMod()
    override fun getData(iView: YaJinMXfragmentCon.IView) {
        // No input is read from the view: a new empty JSONObject is sent, so this request carries
        // no parameters from this side.
        iModel?.getData(JSONObject(), object : OnHttpCallBack<List<YaJinItemDataEnt>> {
            override fun onSuccessful(t: List<YaJinItemDataEnt>) {
                iView.showDia(t)
            }

            override fun onFaild(errorMsg: String) {

            }
        })
    }

}
