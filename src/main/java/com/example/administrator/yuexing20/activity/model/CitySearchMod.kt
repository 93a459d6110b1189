/*
 * Stub model for city search: getData takes a JSON request and a callback but sends nothing and
 * never calls onHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.CitySearchCon
import org.json.JSONObject

class CitySearchMod : CitySearchCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }
}
