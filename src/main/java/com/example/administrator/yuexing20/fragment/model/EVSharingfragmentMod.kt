/*
 * Model for EVSharingfragmentCon. Its getData override takes the caller's JSONObject and an
 * OnHttpCallBack that is typed to deliver a User.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.EVSharingfragmentCon
import org.json.JSONObject

class EVSharingfragmentMod : EVSharingfragmentCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
        TODO("not implemented")
    }
}
