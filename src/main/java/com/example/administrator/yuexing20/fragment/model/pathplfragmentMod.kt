/*
 * Satisfies pathplfragmentCon.IModel with a getData that does nothing: it makes no request and
 * never calls the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.pathplfragmentCon
import org.json.JSONObject

class pathplfragmentMod : pathplfragmentCon.IModel {

    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
