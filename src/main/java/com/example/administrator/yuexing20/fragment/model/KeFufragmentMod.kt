/*
 * Supplies KeFufragmentCon's model, whose getData takes a JSON request and a User-typed callback;
 * as written, it performs no request and never calls back.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.KeFufragmentCon

import org.json.JSONObject

class KeFufragmentMod : KeFufragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
