/*
 * Model for DianDanfCon. findCarRentalAndAreaList takes a JSON request and a callback typed for a
 * ZuCheBaseEnt response wrapped in HttpInEnty.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.DianDanfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import org.json.JSONObject

class DianDanfMod : DianDanfCon.IModel {
    override fun findCarRentalAndAreaList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ZuCheBaseEnt>>) {

    }
}
