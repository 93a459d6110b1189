/*
 * Implements KPXQfragmentCon.IModel with an empty getData, so the JSONObject is ignored and the
 * OnHttpCallBack is never called.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.KPXQfragmentCon
import org.json.JSONObject

class KPXQfragmentMod : KPXQfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
