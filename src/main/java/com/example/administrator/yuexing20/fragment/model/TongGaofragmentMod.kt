/*
 * Model for TongGaofragmentCon. getData receives a JSON body and a User-typed callback, but its
 * body is empty, so the callback is never invoked.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.TongGaofragmentCon
import org.json.JSONObject

class TongGaofragmentMod: TongGaofragmentCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
