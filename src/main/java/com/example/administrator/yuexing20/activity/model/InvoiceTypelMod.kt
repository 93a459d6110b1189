/*
 * Fulfils InvoiceTypeInCon.IModel with a getData whose body is empty, so it sends no request and
 * never invokes the OnHttpCallBack it receives.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.contract.InvoiceTypeInCon
import org.json.JSONObject

class InvoiceTypelMod : InvoiceTypeInCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>) {
    }

}
