/*
 * Implements RenZhengfragmentCon.IModel with an empty getData, so a call sends no request and
 * never reaches onHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.RenZhengfragmentCon
import org.json.JSONObject

class RenZhengfragmentMod: RenZhengfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
