/*
 * Shows the summary of a finished trip and lets the rider ask for an invoice or call the driver.
 * The driver, car, price and grade all come from the order held statically in
 * EndOfAccomplisActivity.findMemberOrderListEnt. Tapping the invoice link checks the network,
 * shows a blocking dialog and asks the shared presenter to verify the order. The presenter builds
 * its request from findVerifyOrder() and answers through findVerifyOrder(t) or onFaild, and both
 * close the dialog. A 200 reply opens InvoiceActivity with the order id, the discounted price and
 * the service type.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.EndOfAccomplisActivity
import com.example.administrator.yuexing20.activity.activity.InvoiceActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.eoafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.presenter.eoafragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.Config

import org.json.JSONObject

/**
 * 行程结束
 */
class EOAFragment :BaseFragment<eoafragmentCon.IView,eoafragmentPre>(), eoafragmentCon.IView {

    /**
     * The companion holds one fragment and one presenter for the whole process, so every
     * EOAFragment instance works with the same presenter object.
     */
    companion object {
        var insctence = EOAFragment()
        var eoafragmentPre=eoafragmentPre()
    }

    /**
     * 封装上传参数
     */
    override fun findVerifyOrder(): JSONObject {
        val jSONObject = JSONObject()
        // The id comes through a safe call, so it can be null; org.json's put with a null value
        // removes the key instead of storing null.
        jSONObject.put("memberOrderId",EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder?.id)
        return jSONObject
    }

    /**
     * This returns the companion's presenter rather than a new one, so onClick can call
     * eoafragmentPre directly.
     */
    override fun createPresenter(): eoafragmentPre =eoafragmentPre


    override fun initMyView(view: View) {
        with(requireView()) {
            findViewById<TextView>(R.id.e_o_a_fragment_kaifapiao_tv).setOnClickListener(this@EOAFragment)
            findViewById<TextView>(R.id.eoa_f_lainxi_tv).setOnClickListener(this@EOAFragment)
            // StringBuilder appends a null String as "null", so a missing plate gives text like
            // "name.null".
            findViewById<TextView>(R.id.eoa_f_mingcheng_tv).setText(StringBuilder().append( EndOfAccomplisActivity.findMemberOrderListEnt.driverInfo?.driverName).append('.').append( EndOfAccomplisActivity.findMemberOrderListEnt.carInfo?.vehicleNo).toString())
            findViewById<TextView>(R.id.eoa_f_che_tv).setText(StringBuilder().append( EndOfAccomplisActivity.findMemberOrderListEnt.carInfo?.model).append('.').append( EndOfAccomplisActivity.findMemberOrderListEnt.carInfo?.plateColor).toString())
            findViewById<MyBar>(R.id.eoa_f_myBar).setonClikeTag(false)//禁止点击
            findViewById<MyBar>(R.id.eoa_f_myBar).setStarMark(EndOfAccomplisActivity.findMemberOrderListEnt.driverTop!!.grade.toFloat())//加载等级

            // memberOrder must be non-null here, because the !! fails otherwise.
            findViewById<TextView>(R.id.eoa_f_qianshu_tv).setText(EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder!!.favourablePrice.toString())
            findViewById<RatingBar>(R.id.eoa_ratingbar).setRating(EndOfAccomplisActivity.findMemberOrderListEnt.driverTop!!.grade.toFloat())
            findViewById<TextView>(R.id.eoa_f_pingfen_tv).setText(StringBuilder().append( EndOfAccomplisActivity.findMemberOrderListEnt.driverTop!!.grade).append("星评分").toString())
            findViewById<TextView>(R.id.eoa_f_manyi_tv).setText(Config.pingjia( EndOfAccomplisActivity.findMemberOrderListEnt.driverTop!!.grade))
        }
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // Each tap is matched by comparing the clicked view with the view looked up by id.
        if (v == requireView().findViewById<TextView>(R.id.e_o_a_fragment_kaifapiao_tv)) {
            //申请开发票
            if(isNetConnectUtil.getConnectedType(context)) {
                // This check stops repeated taps from stacking a second dialog.
                if (!InitLoginingDlg.isShowing())
                    InitLoginingDlg.showLoginingDlg("正在检测是否可开具发票", false)
                eoafragmentPre.findVerifyOrder(this)
            }else{
                ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
            }
        }else if (v == requireView().findViewById<TextView>(R.id.eoa_f_lainxi_tv)) {
            //联系司机
            CallPhoneUtils.callPhone(mActivity,EndOfAccomplisActivity.findMemberOrderListEnt.driverInfo?.driverPhone!!)

        }
    }

    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    /**
     * This is the success callback of the verification request started in onClick. The dialog is
     * closed first so that it goes away on both branches.
     */
    override fun findVerifyOrder(t: HttpInEnty<String>) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        if(t.code==200){
            //正常返回
            ToastUtils.showShortToast(context!!, t.msg)
            val findMemberOrderListEntList = mutableListOf<MemberOrderListEnt>()
            // The list holds a single entry with only the id set, which is the shape
            // InvoiceActivity receives under "memberOrderListEntList".
            findMemberOrderListEntList.add(MemberOrderListEnt(id = EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder?.id))
            val bundle = Bundle()
            // The cast succeeds because Kotlin's mutableListOf returns a java.util.ArrayList on
            // the JVM.
            bundle.putParcelableArrayList("memberOrderListEntList",findMemberOrderListEntList as java.util.ArrayList<out Parcelable?>)
            // favourablePrice and serviceType.id must both be non-null, or these !! calls throw
            // before InvoiceActivity is opened.
            bundle.putDouble("favourablePrices", EndOfAccomplisActivity.findMemberOrderListEnt.memberOrder?.favourablePrice!!.toDouble())//优惠后的总费用
            bundle.putInt("serviceTypeId", EndOfAccomplisActivity.findMemberOrderListEnt.serviceType?.id!!.toInt())//服务类型
            openActivity(InvoiceActivity::class.java, false, bundle)
        }else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }



    override fun initView(): Int {
        return R.layout.fragment_eoa
    }



}
