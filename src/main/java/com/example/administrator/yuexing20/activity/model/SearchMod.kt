/*
 * Gives SearchCon a model whose getData returns at once without calling onHttpCallBack, so a
 * caller gets neither success nor failure.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.SearchCon
import org.json.JSONObject

class SearchMod : SearchCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }
}
