/*
 * Implements the YaJinMXfragmentCon model contract; getData returns without reading the request or
 * calling the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YaJinMXfragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt

import org.json.JSONObject

class YaJinMXfragmentMod : YaJinMXfragmentCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<YaJinItemDataEnt>>) {

    }


}
