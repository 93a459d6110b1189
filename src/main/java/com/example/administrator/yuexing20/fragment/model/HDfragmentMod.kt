/*
 * Supplies HDfragmentCon's model, whose getData takes a JSON request and a callback that expects a
 * User; as written, it sends nothing and calls nothing back.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.HDfragmentCon

import org.json.JSONObject

class HDfragmentMod : HDfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
