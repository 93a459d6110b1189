/*
 * Shows the details of one car rental order and drives its single action button. On each resume
 * the fragment asks the shared presenter to fetch the order, and the no-argument
 * findCarRentalOrder supplies the request body. The one-argument findCarRentalOrder receives the
 * response, fills the text views and stores the order. The status button's tag carries the chosen
 * action from that callback to onClick: 0 opens payment, 1 goes back, and the -1 set in initMyView
 * does nothing.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ZuCheBaseActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ZuCheDingDanXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.presenter.ZuCheDingDanXQfPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils

import kotlinx.android.synthetic.main.fragment_ding_danxiang_qing.view.*

import org.json.JSONObject

class DingDanxiangQingFragment : BaseFragment<ZuCheDingDanXQfCon.IView, ZuCheDingDanXQfPre>(), ZuCheDingDanXQfCon.IView {
    /**
     * Stays null until a 200 response arrives. While it is null the button tag is still -1, so
     * onClick never reads it.
     */
    private var zuCheBaseEnt: ZuCheBaseEnt? = null

    override fun findCarRentalOrder(t: HttpInEnty<ZuCheBaseEnt>) {
        // Responses with any other code leave the views and the stored order unchanged.
        if (t.code == 200) {
            zuCheBaseEnt = t.data
            view!!.zuche_dingdan_xq_f_jine.text = "￥${zuCheBaseEnt?.carRentalOrder?.favourablePrice}"
            view!!.zuche_dingdan_xq_f_daojishi_tv.text = zuCheBaseEnt?.payOvertime
            view!!.zuche_dingdan_xq_f_cheming_tv.text = zuCheBaseEnt?.carModel?.carModelName
            view!!.zuche_dingdan_xq_f_chexing_tv.text = zuCheBaseEnt?.carModel?.carModelName
            view!!.zuche_dingdan_xq_f_quche_dizhi_tv.text = zuCheBaseEnt?.carRentalOrder?.collectionAddress
            view!!.zuche_dingdan_xq_f_huanche_dizhi_tv.text = zuCheBaseEnt?.carRentalOrder?.returnAddress
            view!!.zuche_dingdan_xq_f_dingdan_bianhao_tv.text = zuCheBaseEnt?.carRentalOrder?.orderNum
            view!!.zuche_dingdan_xq_f_xiadan_shijian_tv.text = zuCheBaseEnt?.carRentalOrder?.createDate
            // The door pickup and delivery rows show only when their address is non-empty.
            // isNullOrEmpty also hides them when carRentalOrder itself is null.
            if (zuCheBaseEnt?.carRentalOrder?.carDoorAddress.isNullOrEmpty()) {
                view!!.quche_lv.visibility = View.GONE
            } else {
                view!!.quche_lv.visibility = View.VISIBLE
                view!!.zuche_dingdan_xq_f_shanmen_quche_dizhi_tv.text = zuCheBaseEnt?.carRentalOrder?.carDoorAddress
            }
            if (zuCheBaseEnt?.carRentalOrder?.doorTakeCarAddress.isNullOrEmpty()) {
                view!!.songche_lv.visibility = View.GONE
            } else {
                view!!.songche_lv.visibility = View.VISIBLE
                view!!.zuche_dingdan_xq_f_songche_dizhi_tv.text = zuCheBaseEnt?.carRentalOrder?.doorTakeCarAddress
            }
            // Button tag: 0 opens payment, 1 goes back
            when (zuCheBaseEnt?.carRentalOrder?.carRentalOrderStatus) {
                "awaitOrder" -> {
                    view!!.zuche_dingdan_xq_f_zhuangtai_tv.text = "确认支付"
                    view!!.zuche_dingdan_xq_f_zhuangtai_tv.tag = 0
                }
                "completed" -> {
                    view!!.zuche_dingdan_xq_f_zhuangtai_tv.text = "进行中"
                    view!!.zuche_dingdan_xq_f_zhuangtai_tv.tag = 1
                }
                "cancelled" -> {
                    // A cancelled order replaces the amount text as well as the button label.
                    view!!.zuche_dingdan_xq_f_jine.text = "已取消"
                    view!!.zuche_dingdan_xq_f_zhuangtai_tv.text = "返回主页"
                    view!!.zuche_dingdan_xq_f_zhuangtai_tv.tag = 1
                }
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this fragment fetches the order again.
        zuCheDingDanXQfPre.findCarRentalOrder(this)
        EventBusUtils.post(1104, mActivity.javaClass.simpleName)
    }

    override fun createPresenter(): ZuCheDingDanXQfPre {
        // Returns the presenter held in the companion object, so every instance of this fragment
        // shares one presenter.
        return zuCheDingDanXQfPre
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        this.view!!.zuche_dingdan_xq_f_zhuangtai_tv.setOnClickListener(this)
        // -1 matches neither branch in onClick, so taps are ignored until a response sets the tag
        // to 0 or 1. An unknown status also leaves it at -1.
        this.view!!.zuche_dingdan_xq_f_zhuangtai_tv.tag = -1
    }

    override fun initView(): Int {
        return R.layout.fragment_ding_danxiang_qing
    }

    /**
     * The request body carries only the order id kept statically on ZuCheBaseActivity, read at the
     * moment the request is built.
     */
    override fun findCarRentalOrder(): JSONObject {
        var jsonObject =
            JSONObject().put("CarRentalOrderId", ZuCheBaseActivity.CarRentalOrderId)

        return jsonObject
    }

    override fun onClick(v: View?) {
        when (v) {
            view!!.zuche_dingdan_xq_f_zhuangtai_tv -> {
                if (view!!.zuche_dingdan_xq_f_zhuangtai_tv.tag == 0) {
                    // Reuses the shared ZhiFuFragment instance and overwrites its arguments with 3
                    // under ZhiFuFragmentTag, plus this order's id and number.
                    val frm = ZhiFuFragment.insctence
                    val tag = Bundle()
                    tag.putInt("ZhiFuFragmentTag", 3)
                    // !! throws if the stored order or its id is null.
                    tag.putLong("memberOrderId", zuCheBaseEnt?.carRentalOrder?.id!!)
                    tag.putString("orderNum", zuCheBaseEnt?.carRentalOrder?.orderNum!!)
                    frm.arguments = tag
                    uploadFragmentView(R.id.zuche_a_fragment, frm, false)
                    EventBusUtils.post(1105, mActivity.javaClass.simpleName)
                }
                if (view!!.zuche_dingdan_xq_f_zhuangtai_tv.tag == 1) {
                    mActivity.onBackPressed()
                }
            }
        }
    }

    companion object {
        /**
         * A single instance shared through the companion object.
         */
        var insctence: DingDanxiangQingFragment = DingDanxiangQingFragment()
        var zuCheDingDanXQfPre: ZuCheDingDanXQfPre = ZuCheDingDanXQfPre()
    }
}
