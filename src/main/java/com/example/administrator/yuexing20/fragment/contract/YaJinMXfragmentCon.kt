/*
 * The model returns a List of YaJinItemDataEnt unwrapped through OnHttpCallBack. The view's
 * showDia accepts that list, and IView has no request getter.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt

import org.json.JSONObject

class YaJinMXfragmentCon

{
    interface IModel {
        fun getData(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<List<YaJinItemDataEnt>>)
    }

    interface IPre {
        fun getData(iView: IView)
    }

    interface IView {
        fun showDia(t: List<YaJinItemDataEnt>)
    }
}
