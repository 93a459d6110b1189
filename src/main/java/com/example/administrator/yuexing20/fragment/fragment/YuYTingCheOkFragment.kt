/*
 * Shows a parking reservation that is waiting for its result by polling the server every two
 * seconds while the fragment is resumed and redrawing the views from each reply. The no-argument
 * overrides build JSON request bodies from parkOrderId and the current location. The overloads
 * taking HttpInEnty handle the parsed replies. A 200 reply shows the detail block, 204 turns the
 * button into a cancel action, and 203 opens ForResponseActivity for payment. The poll
 * subscription is created in onResume and released in onPause, so polling only runs while the
 * fragment is in the foreground.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YueYueOkfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.YueYueOkfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * 车位预约等待返回的预约停车View;
 *
 */
class YuYTingCheOkFragment : BaseFragment<YueYueOkfCon.IView, YueYueOkfPre>(), YueYueOkfCon.IView {
    /**
     * Holds one shared fragment and one shared presenter; createPresenter returns that same
     * presenter, and the poll and click handlers call it directly, so every instance of this
     * fragment uses the same presenter object.
     */
    companion object {
        var insctence = YuYTingCheOkFragment()
        var yueYueOkfPre = YueYueOkfPre()
    }

    /**
     * Starts at -1 until initMyView overwrites it from the arguments.
     */
    private var parkOrderId: Long? = -1L

    private var observable: Subscription? = null

    override fun createPresenter(): YueYueOkfPre {
        return yueYueOkfPre
    }

    override fun onResume() {
        super.onResume()
        // The first tick fires at once and later ticks follow at 2, 4, 6 seconds, so 10 resumed
        // seconds give six requests; observeOn(newThread) runs onNext off the main thread.
        observable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {

                    }

                    override fun onNext(t: Long?) {
                        yueYueOkfPre.getMemberOrderCirculation(this@YuYTingCheOkFragment)
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribing stops further ticks; the next onResume builds a fresh subscription, which
        // again polls immediately.
        observable?.unsubscribe()
        observable = null
    }

    override fun initView(): Int {
        return R.layout.fragment_yu_yting_che_ok
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        getView()!!.findViewById<Button>(R.id.yu_yuting_btn).setOnClickListener(this)
        // Bundle.getLong yields 0 when the key is absent; with no arguments at all the value
        // becomes null.
        parkOrderId = arguments?.getLong("parkOrderId")
    }

    override fun onClick(v: View?) {
        if (v == view!!.findViewById<Button>(R.id.yu_yuting_btn)) {
            // The tag is only set to 0 by a 204 response; before that the layout's button has no
            // Int tag, and a tap falls outside both branches.
            val btnTag = getView()!!.findViewById<Button>(R.id.yu_yuting_btn).tag as? Int
            when (btnTag) {
                0 -> {
                    //网络判断
                    if (isNetConnectUtil.getConnectedType(context!!)) {
                        if (!InitLoginingDlg.isShowing())
                            InitLoginingDlg.showLoginingDlg("正在取消订单，请稍后", false)
                        yueYueOkfPre.updateParkOrderStatus(this@YuYTingCheOkFragment)
                    } else {
                        ToastUtils.showShortToast(context!!, "网络不给力,请稍后取消")
                    }
                }
                1 -> {
                    //开始跳转继续预约的页面
                    val bundle = Bundle()
                    // Passes an empty JSON object, "{}", as saveMemberOrdeJson, unlike the 203
                    // path, which fills memberOrderId and orderNum.
                    val `object` = JSONObject()
                    bundle.putInt("ForResponseActivityTag", 2005)
                    bundle.putString("saveMemberOrdeJson", `object`.toString())
                    openActivity(ForResponseActivity::class.java, false, bundle)
                }
            }
        }
    }


    override fun getMemberOrderCirculation(): JSONObject {

        val `object` = JSONObject()
        // JSONObject.put with a null value removes the key, so a null parkOrderId sends a body
        // without it.
        `object`.put("parkOrderId", parkOrderId)
        // Formats as "latitude,longitude"; when bdLocation is null both halves become the text
        // "null".
        `object`.put("reference", "${BaseApplication.bdLocation?.latitude},${BaseApplication.bdLocation?.longitude}")
        return `object`
    }

    override fun getMemberOrderCirculation(t: HttpInEnty<TingCheBaseEnt>) {
        // Codes other than 200, 204 and 203 change nothing, and the next tick simply polls again.
        when (t.code) {
            200 -> {
                // Hiding the button here means a 200 reply leaves no cancel action visible, while
                // the detail layout is shown.
                view!!.findViewById<Button>(R.id.yu_yuting_btn).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.yu_yting_f_ll).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.yu_yting_f_mingcheng_tv).text = t.data?.parkName
                view!!.findViewById<TextView>(R.id.yu_yting_f_yueyueshijian_tv).text = t.data?.duration
                view!!.findViewById<TextView>(R.id.yu_yting_f_shijian_tv).text = "预定时间: ${t.data?.appointment}"
                view!!.findViewById<TextView>(R.id.yu_yting_f_danhao_tv).text = "订单号: ${t.data?.orderNum}"
                view!!.findViewById<TextView>(R.id.yu_yting_f_didian_tv).text = "地点: ${t.data?.address}"
                view!!.findViewById<TextView>(R.id.yu_yting_f_zhuangtai_tv).text = t.data?.orderStatus
                view!!.findViewById<TextView>(R.id.yu_yting_f_chepaihao_tv).text = t.data?.carNum
                // Area name and space number are joined by two spaces, e.g. area "A" and space
                // "12" give "A  12".
                view!!.findViewById<TextView>(R.id.yu_yting_f_chewei_tv).text = "${t.data?.areaName}  ${t.data?.parkingSpace}"
            }
            204 -> {
                view!!.findViewById<Button>(R.id.yu_yuting_btn).text = "取消预约"
                view!!.findViewById<Button>(R.id.yu_yuting_btn).tag = 0
                // For 204 the same fields are filled, but the detail layout stays hidden and only
                // the relabelled button remains usable.
                view!!.findViewById<LinearLayout>(R.id.yu_yting_f_ll).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.yu_yting_f_mingcheng_tv).text = t.data?.parkName
                view!!.findViewById<TextView>(R.id.yu_yting_f_yueyueshijian_tv).text = t.data?.duration
                view!!.findViewById<TextView>(R.id.yu_yting_f_shijian_tv).text = "预定时间: ${t.data?.appointment}"
                view!!.findViewById<TextView>(R.id.yu_yting_f_danhao_tv).text = "订单号: ${t.data?.orderNum}"
                view!!.findViewById<TextView>(R.id.yu_yting_f_didian_tv).text = "地点: ${t.data?.address}"
                view!!.findViewById<TextView>(R.id.yu_yting_f_zhuangtai_tv).text = t.data?.orderStatus
                view!!.findViewById<TextView>(R.id.yu_yting_f_chepaihao_tv).text = t.data?.carNum
                view!!.findViewById<TextView>(R.id.yu_yting_f_chewei_tv).text = "${t.data?.areaName}  ${t.data?.parkingSpace}"
            }
            203 -> {
                //等待支付页面(继续预约)
                val bundle = Bundle()
                val `object` = JSONObject()
                // The !! throws if a 203 reply carries no data; every 203 reply reached while
                // polling opens the activity again.
                `object`.put("memberOrderId", t.data!!.id)
                `object`.put("orderNum", t.data!!.orderNum)
                `object`.put("motorcycleType", "")
                bundle.putInt("ForResponseActivityTag", 2005)
                bundle.putString("saveMemberOrdeJson", `object`.toString())
                openActivity(ForResponseActivity::class.java, false, bundle)
            }
        }
    }

    override fun updateParkOrderStatus(): JSONObject {
        val `object` = JSONObject()
        `object`.put("parkOrderId", parkOrderId)
        return `object`
    }

    override fun updateParkOrderStatus(t: HttpInEnty<TingCheBaseEnt>) {
        // Closes the dialog from onClick on every reply, then shows the server's msg as a toast;
        // only code 200 posts event 903 with the hosting activity's simple class name.
        if (InitLoginingDlg.isShowing())
            InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            EventBusUtils.post(903, mActivity::class.java.simpleName)
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

}
