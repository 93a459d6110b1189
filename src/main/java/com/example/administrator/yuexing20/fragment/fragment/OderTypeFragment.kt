/*
 * Shows a member's order history for the service chosen in OrderTypeActivity, picking one of four
 * request paths from its serviceName when the view is built. The status field records the current
 * list (1 and 0 for the two radio-group tabs, 2 for the car-rental list) and is written before
 * each presenter call, since the request bodies read it. Presenter results come back through the
 * IView callbacks, which close the loading dialog and fill the matching adapter. Tapping a row in
 * the main adapter either swaps in XingChengZhFragment or asks the presenter to recover the order,
 * with findMemberOrderListEnt carrying the tapped order between those calls.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.OrderTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.OTypeFRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.OTypeFRlvYuYueAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.OrderTypefragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_oder_type.*
import org.json.JSONObject

/**
 * Acts as its own radio-group listener, presenter view and click listener for OTypeFRlvAdapter
 * rows.
 */
class OderTypeFragment : BaseFragment<OrderTypefragmentCon.IView, OrderTypefragmentPre>()
    , RadioGroup.OnCheckedChangeListener,OrderTypefragmentCon.IView
        ,RlvItemClickListener<OTypeFRlvAdapter.ViewHoder>{




    // Stays -1 until initMyView picks a branch; then 1 means rb1 with the reservation adapter, 0
    // means rb2 or the "跑腿代购" list with the main adapter, and 2 means the car-rental list.
    private var status = -1
    // The status argument is not read; rows always go to the main adapter through setCarData. A
    // null or empty list toasts and returns before the t.msg toast; otherwise t.msg is shown for
    // both 200 and other codes.
    override fun findCarRentalOrderList(t: HttpInEnty<FindMemberOrderListEnt>, status: Int) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200){
            if (t.data?.carRentalOrderList == null || t.data?.carRentalOrderList!!.isEmpty()){
                ToastUtils.showShortToast(context!!,"暂无租赁记录")
                return
            }
            oTypeFRlvAdapter?.setCarData(t.data?.carRentalOrderList!!)
            oTypeFRlvAdapter?.notifyDataSetChanged()
        }
        ToastUtils.showShortToast(context!!,t.msg)
    }

    // Body for the car-rental list: no serviceTypeId or status, and always page 0 with size 30, so
    // nothing here asks for later pages; memberInfoId is read from the preference key "id".
    override fun findCarRentalOrderList(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        jsonObject.put("page",0)
        jsonObject.put("size",30)
        return jsonObject
    }

    // Codes 200 and 201 both count as success. memberOrder.id must be non-null, since the !!
    // throws otherwise; the launch is tagged 2004 for ForResponseActivity.
    override fun getErrandRecover(t: HttpInEnty<FindMemberOrderListEnt>) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        if (t.code == 201 || t.code == 200){
            // Only motorcycleType goes into this JSON, which is passed on as a string extra.
            val saveMemberOrdeJson = JSONObject()
            saveMemberOrdeJson.put("motorcycleType",t.data?.memberOrder?.motorcycleType)

            val bundle = Bundle()
            bundle.putLong("memberOrderId",t.data?.memberOrder?.id!!)
            bundle.putString("orderNum",t.data?.memberOrder?.orderNum)
            bundle.putString("saveMemberOrdeJson",saveMemberOrdeJson.toString())
            bundle.putInt("ForResponseActivityTag",2004)
            openActivity(ForResponseActivity::class.java,false,bundle)

            ToastUtils.showShortToast(context!!,t.msg)
        }else{
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }

    // Reads findMemberOrderListEnt, so onItemeClick must assign the tapped order before calling
    // orderTypePre.getErrandRecover; if no order is set, org.json drops the null memberOrderId
    // from the body.
    override fun getErrandRecover(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberOrderId",findMemberOrderListEnt?.memberOrder?.id)
        return jsonObject
    }

    // The row's status TextView carries the order entity as its tag. Example: "unpaid" replaces
    // the order_type_fragment container and returns; "unreceive", "confirmed" or "unconfirmed"
    // leave the when and start a recovery; any other or null status does nothing.
    override fun onItemeClick(viewHolder: OTypeFRlvAdapter.ViewHoder, position: Int) {
        if (isNetConnectUtil.getConnectedType(context)){
            findMemberOrderListEnt = viewHolder.otype_paotui_zhuangtai_tv.getTag() as FindMemberOrderListEnt
            when(findMemberOrderListEnt!!.memberOrder?.orderStatus){
                "unreceive","confirmed","unconfirmed" -> {}
                "unpaid" -> {
                    // The shared instance is reused, so its arguments are replaced on each tap;
                    // orderNum, id and motorcycleType must be non-null for the !! calls.
                    val hurryUpFragmentPay = XingChengZhFragment.insctence
                    val arg = Bundle()
                    arg.putInt("orderTypeTag", 1011)
                    arg.putString("orderNum", findMemberOrderListEnt?.memberOrder!!.orderNum)
                    arg.putLong("memberOrderId", findMemberOrderListEnt?.memberOrder?.id!!)
                    arg.putInt("forResponseActivityTag", -1)
                    arg.putString("motorcycleType",
                            findMemberOrderListEnt?.memberOrder!!.motorcycleType!!)
                    hurryUpFragmentPay.arguments = arg
                    uploadFragmentView(R.id.order_type_fragment, hurryUpFragmentPay, false)
                    return
                }
                else -> return
            }
            if (findMemberOrderListEnt != null){
                // The dialog is shown only if absent, and getErrandRecover(t) closes it when the
                // result arrives.
                if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在恢复订单,请稍后",false)
                orderTypePre.getErrandRecover(this)
                return
            }
        }else{
            // Taken when getConnectedType reports no usable connection; no request is made.
            ToastUtils.showShortToast(context!!, UiUtils.getString(R.string.yichang))
        }
    }

    private var findMemberOrderListEnt: FindMemberOrderListEnt? = null
    // Routing uses the status passed back with the result, not the field: 0 fills the main
    // adapter, 1 the reservation adapter, any other value shows nothing. A non-200 code toasts
    // t.msg; a 200 with an empty list toasts and keeps the old rows; t.data must be non-null on
    // 200.
    override fun findMemberOrderList(t: HttpInEnty<List<FindMemberOrderListEnt>>, status: Int) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        if (t.code != 200){
            ToastUtils.showShortToast(context!!,t.msg)
        }else{
            if (t.data!!.isEmpty()){
                ToastUtils.showShortToast(context!!,"暂无订单")
                return
            }
            if (status == 0){
                oTypeFRlvAdapter?.setData(t.data!!)
                oTypeFRlvAdapter?.notifyDataSetChanged()
            }
            if (status == 1) {
                oTypeFRlvYuYueAdapter?.setData(t.data!!)
                oTypeFRlvYuYueAdapter?.notifyDataSetChanged()
            }
        }
    }

    // One shared fragment instance and one shared presenter; createPresenter hands back this same
    // presenter rather than a new one.
    companion object {
        var insctence:OderTypeFragment = OderTypeFragment()
        var orderTypePre = OrderTypefragmentPre()
    }

    private var oTypeFRlvAdapter: OTypeFRlvAdapter? = null
    private var oTypeFRlvYuYueAdapter: OTypeFRlvYuYueAdapter? = null
    // Each tab sets status and swaps the RecyclerView adapter before requesting, so the reply
    // lands in the visible list. The EventBus value is the reverse of status: rb1 posts 0 and rb2
    // posts 1, each with the host activity's simple class name.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.order_type_rb1 -> {
                status = 1
                fragmet_order_type_rlv.adapter = oTypeFRlvYuYueAdapter
                if(isNetConnectUtil.getConnectedType(context)){
                    if (!InitLoginingDlg.isShowing)
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...",false)
                    orderTypePre.findMemberOrderList(this,status,1)
                }else{
                    ToastUtils.showShortToast(context!!,"网络不给力，请稍后重试")
                }
                EventBusUtils.post(0,activity!!.javaClass.simpleName)
            }
            R.id.order_type_rb2 -> {
                status = 0
                fragmet_order_type_rlv.adapter = oTypeFRlvAdapter
                if(isNetConnectUtil.getConnectedType(context)){
                    if (!InitLoginingDlg.isShowing)
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...",false)
                    orderTypePre.findMemberOrderList(this,status,1)
                }else{
                    ToastUtils.showShortToast(context!!,"网络不给力，请稍后重试")
                }

                EventBusUtils.post(1,activity!!.javaClass.simpleName)
            }
        }
    }

    // Left empty; input arrives through onCheckedChanged and onItemeClick.
    override fun onClick(v: View?) {

    }

    override fun createPresenter(): OrderTypefragmentPre {
        return orderTypePre
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_oder_type
    }

    // Both adapters get the shared insctence and OrderTypeActivity.serviceName, but only the main
    // one reports clicks here, so reservation rows never reach onItemeClick. The adapters must
    // exist before the branches below assign them.
    override fun initMyView(view: View) {
        fragmet_order_type_rlv.layoutManager = LinearLayoutManager(context)
        oTypeFRlvAdapter = OTypeFRlvAdapter(insctence, OrderTypeActivity.serviceName)
        oTypeFRlvAdapter?.setOnItemClickListener(this)
        oTypeFRlvYuYueAdapter = OTypeFRlvYuYueAdapter(insctence, OrderTypeActivity.serviceName)
        // The first two services hide the radio group and show one list; the others show it and
        // start on rb1.
        when(OrderTypeActivity.serviceName){
            "汽车租赁" -> {
                order_type_rg.visibility = View.GONE
                status = 2
                fragmet_order_type_rlv.adapter = oTypeFRlvAdapter
                if(isNetConnectUtil.getConnectedType(context)){
                    if (!InitLoginingDlg.isShowing)
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...",false)
                    orderTypePre.findCarRentalOrderList(this,status,2)
                }else{
                    ToastUtils.showShortToast(context!!,"网络不给力，请稍后重试")
                }
            }
            "跑腿代购" -> {
                order_type_rg.visibility = View.GONE
                status = 0
                fragmet_order_type_rlv.adapter = oTypeFRlvAdapter
                if(isNetConnectUtil.getConnectedType(context)){
                    if (!InitLoginingDlg.isShowing)
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...",false)
                    orderTypePre.findMemberOrderList(this,status,0)
                }else{
                    ToastUtils.showShortToast(context!!,"网络不给力，请稍后重试")
                }
            }
            "的盟共享" -> {
                // Setting the listener before check lets the check run onCheckedChanged when rb1
                // was not already checked, which installs the reservation adapter; the request
                // below then passes 4 as its last argument, where the else branch passes 1.
                order_type_rg.visibility = View.VISIBLE
                order_type_rg.setOnCheckedChangeListener(this)
                order_type_rg.check(R.id.order_type_rb1)
                status = 1
                if(isNetConnectUtil.getConnectedType(context)){
                    if (!InitLoginingDlg.isShowing)
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...",false)
                    orderTypePre.findMemberOrderList(this,status,4)
                }else{
                    ToastUtils.showShortToast(context!!,"网络不给力，请稍后重试")
                }

            }
            else -> {
                order_type_rg.visibility = View.VISIBLE
                order_type_rg.setOnCheckedChangeListener(this)
                order_type_rg.check(R.id.order_type_rb1)
                status = 1
                if(isNetConnectUtil.getConnectedType(context)){
                    if (!InitLoginingDlg.isShowing)
                        InitLoginingDlg.showLoginingDlg("正在请求数据,请稍后...",false)
                    orderTypePre.findMemberOrderList(this,status,1)
                }else{
                    ToastUtils.showShortToast(context!!,"网络不给力，请稍后重试")
                }
            }
        }

    }

    // Both branches build the same body, so status only matters as the value sent. Example: after
    // rb2, the body holds memberInfoId from preferences, serviceTypeId from
    // OrderTypeActivity.serviceType, status 0, page 0 and size 30.
    override fun findMemberOrderList(): JSONObject {
        val jsonObject = JSONObject()
        when(status){
            1, 0 -> {
                jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
                jsonObject.put("serviceTypeId", OrderTypeActivity.serviceType)
                jsonObject.put("status", status)
                jsonObject.put("page",0)
                jsonObject.put("size",30)
            }
            else -> {
                jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
                jsonObject.put("serviceTypeId", OrderTypeActivity.serviceType)
                jsonObject.put("status", status)
                jsonObject.put("page",0)
                jsonObject.put("size",30)
            }
        }
        return jsonObject
    }

    override fun onResume() {
        super.onResume()
    }
}
