/*
 * Contract for certification and driving-licence data and their photographs, a cash-pledge lookup,
 * two signing calls and updateMemberIntegration. Most operations follow one pattern: the view
 * returns the request JSONObject, the model sends it with an OnHttpCallBack, and a same-named view
 * overload takes the result. The two photograph uploads also pull two lists from the view and
 * report HttpInEnty<Data> instead of GongXiangBaseEnt. Result types differ per call, so each view
 * overload must match its model callback type exactly.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt

import java.io.File

import org.json.JSONObject

class GX_YanZhengfCon {

    interface IPre {
        fun updateMemberCertification(iView: IView)
        fun getAuthentication(iView: IView)
        fun updateMemberCertificationPhotograph(iView: IView)
        fun updateMemberDrivingLicence(iView: IView)
        fun updateMemberDrivingLicencePhotograph(iView: IView)
        fun findMemberCashPledgePay(iView: IView)
        fun paySign(iView: IView)
        fun wChatpaySign(iView: IView)
        /**
         * Only the presenter receives this Boolean flag; the model's updateMemberIntegration has
         * no matching parameter.
         */
        fun updateMemberIntegration(iView: IView,isTorecharge:Boolean)
    }

    interface IModel {
        fun updateMemberCertification(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * The view fills files1 through updateMemberCertificationPhotograph1 and files2 through
         * updateMemberCertificationPhotograph2. Since one is a List<String> and the other a
         * List<File>, swapping them would not compile.
         */
        fun updateMemberCertificationPhotograph(user: JSONObject, files1: List<String>,files2: List<File>,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun updateMemberDrivingLicence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun updateMemberDrivingLicencePhotograph(user: JSONObject, files1: List<String>,files2: List<File>,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)

        fun findMemberCashPledgePay(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        /**
         * paySign's result wraps a plain String, while wChatpaySign's wraps a WeiChatPlayEnt, so
         * the two signing results need different view overloads.
         */
        fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
        fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)
        fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
    }

    interface IView {
        /**
         * Declared once for the whole contract, so every operation shares this failure path, and
         * the message carries no indication of which one failed.
         */
        fun onFaild(errorMsg: String)
        fun updateMemberCertification():JSONObject
        fun updateMemberCertification(t: HttpInEnty<GongXiangBaseEnt>)
        fun updateMemberCertificationPhotograph():JSONObject
        /**
         * Together with updateMemberCertificationPhotograph2, supplies the two lists the model
         * uploads next to the request JSON.
         */
        fun updateMemberCertificationPhotograph1():List<String>
        fun updateMemberCertificationPhotograph2():List<File>
        fun updateMemberCertificationPhotograph(t: HttpInEnty<Data>)
        fun updateMemberDrivingLicence():JSONObject
        fun updateMemberDrivingLicence(t: HttpInEnty<GongXiangBaseEnt>)
        fun updateMemberDrivingLicencePhotograph():JSONObject
        fun updateMemberDrivingLicencePhotograph1():List<String>
        fun updateMemberDrivingLicencePhotograph2():List<File>
        fun updateMemberDrivingLicencePhotograph(t: HttpInEnty<Data>)

        fun getAuthentication():JSONObject
        fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>)
        fun findMemberCashPledgePay():JSONObject
        fun findMemberCashPledgePay(t: HttpInEnty<GongXiangBaseEnt>)
        fun paySign():JSONObject
        fun paySign(t: HttpInEnty<String>)
        fun wChatpaySign():JSONObject
        fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>)
        fun updateMemberIntegration():JSONObject
        fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>)
    }
}
