/*
 * One call, named getData in the model and presenter. In the view, setPossword supplies the
 * JSONObject and isOkSet accepts the HttpInEnty of Data that the model callback is typed to
 * deliver.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class SetLPfragmentCon

{
    interface IModel {
        fun getData(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre {
        fun getData(iView: IView)
    }

    interface IView {
        fun setPossword(): JSONObject
        fun isOkSet(t: HttpInEnty<Data>)
    }
}
