/*
 * Contract for findFerence and saveFerence, both of which report an HttpInEnty<Data>. The view
 * supplies each request JSONObject through a no-argument overload and receives each result through
 * a one-argument one.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class PCFfragmentCon {

    interface IPre {
        fun findFerence(iView: IView)
        fun saveFerence(iView: IView)
    }

    interface IModel {
        fun findFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun saveFerence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IView {
        fun findFerence():JSONObject
        fun findFerence(t: HttpInEnty<Data>)
        fun saveFerence():JSONObject
        fun saveFerence(t: HttpInEnty<Data>)
        /**
         * Error path shared by both operations; it receives only a message string.
         */
        fun onFaild(errorString:String)
    }
}
