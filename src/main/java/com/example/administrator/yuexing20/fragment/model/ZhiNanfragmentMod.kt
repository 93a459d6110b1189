/*
 * Implements ZhiNanfragmentCon.IModel with a getData that sends no request and never invokes
 * onHttpCallBack, so callers receive no User.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.ZhiNanfragmentCon
import org.json.JSONObject

class ZhiNanfragmentMod:ZhiNanfragmentCon.IModel{

    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
