/*
 * Answers each getData call with an empty list, delivered to onSuccessful from a newly started
 * thread instead of the caller's.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YaJinMingXifragmentCon

import org.json.JSONObject

class YaJinMingXifragmentMod : YaJinMingXifragmentCon.IModel{
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>) {
        Thread(Runnable { onHttpCallBack.onSuccessful(ArrayList()) }).start()

    }

}
