/*
 * The model hands a List of String straight to OnHttpCallBack; showDia receives the same list
 * type, and no JSONObject getter exists.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack

import org.json.JSONObject

class YaJinMingXifragmentCon

{
    interface IModel {
        fun getData(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<List<String>>)
    }

    interface IPre {
        fun getData(iView: IView)
    }

    interface IView {
        fun showDia(t: List<String>)
    }
}
