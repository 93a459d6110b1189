/*
 * TouSuCInCon model whose getData returns at once and calls neither onSuccessful nor onFaild on
 * the callback it receives.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.TouSuCInCon
import org.json.JSONObject

//意见反馈解
 class TouSuClMod : TouSuCInCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {

    }

}
