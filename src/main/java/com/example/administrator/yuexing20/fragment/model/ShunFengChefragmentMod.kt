/*
 * Implements ShunFengChefragmentCon.IModel with an empty getData, so a call sends no request and
 * never reaches onHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.ShunFengChefragmentCon
import org.json.JSONObject

class ShunFengChefragmentMod: ShunFengChefragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
