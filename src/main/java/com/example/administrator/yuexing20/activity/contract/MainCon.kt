/*
 * Declares five requests as view, presenter and model interfaces. Each request has a no-argument
 * view method returning its JSONObject body, a presenter method taking the view, and a model
 * method taking that body with an OnHttpCallBack. A view overload then takes the HttpInEnty
 * result.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class MainCon {
    interface IView { 
        fun getVersions():JSONObject
        fun getVersions(t:HttpInEnty<Data>)
        fun findParkList():JSONObject
        fun findParkList(t: HttpInEnty<List<TingCheBaseEnt>>)
        fun findAroundSearch():JSONObject
        fun findAroundSearch(t:HttpInEnty<FindAroundSearchEnt>)
        fun findServiceTypeList():JSONObject
        fun findServiceTypeList(t:HttpInEnty<List<FindListEnt>>)
        /**
         * Failures from all five requests go to this one method as a bare string, so the view
         * cannot tell which request failed unless the message itself says so.
         */
        fun err(t: String)
        fun findShareCarNearbyList():JSONObject
        /**
         * This result has the same HttpInEnty<FindAroundSearchEnt> type as findAroundSearch, so
         * both view overloads receive identically shaped data.
         */
        fun findShareCarNearbyList(t:HttpInEnty<FindAroundSearchEnt>)
    }
    interface IPre{
          fun getVersions(iView: IView)
          fun findParkList(iView: IView)
          fun findAroundSearch(iView: IView)
          fun findServiceTypeList(iView: IView)
        fun  findShareCarNearbyList(iView: IView)
    }
    interface IModel{
        fun getVersions(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>> )
        fun findParkList(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<TingCheBaseEnt>>> )
        fun findAroundSearch(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> )
        fun  findServiceTypeList(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindListEnt>>> )
        fun  findShareCarNearbyList(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>> )
    }
}
