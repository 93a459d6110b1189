/*
 * Model for XiaoXiInCon whose getData returns straight away without reading the JSON request or
 * calling the callback, so no result is ever reported.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.XiaoXiInCon
import org.json.JSONObject

class XiaoXiIMod : XiaoXiInCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
