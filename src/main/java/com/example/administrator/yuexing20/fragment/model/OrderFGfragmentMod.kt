/*
 * Implements the model for OrderFGfragmentCon, whose getData takes a request JSON and a callback
 * expecting a User result.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.fragment.contract.OrderFGfragmentCon
import org.json.JSONObject

class OrderFGfragmentMod : OrderFGfragmentCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
