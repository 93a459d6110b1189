/*
 * Stub model: getData takes a JSON request and a callback but sends nothing and never calls
 * onHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.EOAInCon
import org.json.JSONObject

class EOAlMod : EOAInCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
