/*
 * Shows the orders for the service named in the "orderType" extra. initView passes that name to
 * showOrderTypeFragment, which calls upLoadOderTypeF for each of eight known names.
 * upLoadOderTypeF sets the title, finds the name's numeric type in BaseApplication.findListJson,
 * stores type and name in the companion fields and loads OderTypeFragment. The invoice label
 * switches to StrokeOrderFragment. The screen listens for EventBus messages only between onResume
 * and onPause, and a matching message hides or shows that label.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.OrderTypeInCon
import com.example.administrator.yuexing20.activity.presenter.OrderTypePre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment
import com.example.administrator.yuexing20.fragment.fragment.StrokeOrderFragment
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderTypeActivity : BaseActivity<OrderTypeInCon.IView, OrderTypePre>() {
    override fun getView(): Int = R.layout.activity_order_type


    override fun initData() {}

    override fun createPresenter(): OrderTypePre = OrderTypePre()

    override fun initView() {
        findViewById<ImageView>(R.id.activity_order_type_arrow_lefet_finsh).setOnClickListener(this)
        findViewById<TextView>(R.id.actvity_order_type_kaifapiao_tv).setOnClickListener(this)
        // The "orderType" extra must be present, because the !! assertions throw before the null
        // check below runs.
        orderType = intent.extras!!.getString("orderType")!!
        if (intent.extras != null) {
            showOrderTypeFragment(orderType)
        }
    }



    override fun onResume() {
        super.onResume()
        EventBusUtils.register(this)
    }

    /**
     * A MAIN_ORDERED subscriber is called on the main thread, after the poster returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun orderTypeEvent(eventMessage: MessageEvent<EventBusUEnt<Int>>) {
        // Only messages whose what equals tag are handled; data 0 hides the invoice label, data 1
        // shows it, and other values change nothing.
        when (eventMessage.msg?.what) {
            tag -> {
                when (eventMessage.msg?.data) {
                    0 -> {
                        findViewById<TextView>(R.id.actvity_order_type_kaifapiao_tv).visibility = View.GONE
                    }
                    1 -> {
                        findViewById<TextView>(R.id.actvity_order_type_kaifapiao_tv).visibility = View.VISIBLE

                    }
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBusUtils.unregister(this)
    }


    //按订单类型加载订单页面
    fun upLoadOderTypeF(leixing: String) {
        // For "专车" the title becomes "专车订单".
        findViewById<TextView>(R.id.order_type_title_tv).text = leixing + "订单"
        try {
            var v = BaseApplication.findListJson
            // A null findListJson or a missing key throws; the catch sets serviceType to -1, shows
            // "暂无订单" and loads no fragment.
            var va = v!!.getInt(leixing)
            serviceType = va
            serviceName = leixing
            this.uploadFragmentView(R.id.order_type_fragment, OderTypeFragment.insctence, false)
        } catch (E: Exception) {
            serviceType = -1
            ToastUtils.showShortToast(this,"暂无订单")
        }
    }


    private var orderType=""


    /**
     * Any name outside these eight loads nothing and leaves the title as it was.
     */
    private fun showOrderTypeFragment(orderType: String) {
        when (orderType) {
            "专车" -> {
                upLoadOderTypeF("专车")
            }
            "代驾" -> {
                upLoadOderTypeF("代驾")
            }
            "停车场" -> {
                upLoadOderTypeF("停车场")
            }
            "出租车" -> {
                upLoadOderTypeF("出租车")
            }
            "汽车租赁" -> {
                upLoadOderTypeF("汽车租赁")
            }
            "的盟共享" -> {
                upLoadOderTypeF("的盟共享")
            }
            "的盟电单" -> {
                upLoadOderTypeF("的盟电单")
            }
            "跑腿代购" -> {
                upLoadOderTypeF("跑腿代购")
            }
        }
    }


    override fun onClick(v: View) {
        when (v) {
            //退出
            findViewById<ImageView>(R.id.activity_order_type_arrow_lefet_finsh) -> {
                BaseApplication.insctence.finishActivity()
            } //开发票
            findViewById<TextView>(R.id.actvity_order_type_kaifapiao_tv) -> {
                // For "代驾" the title becomes "代驾行程订单".
                findViewById<TextView>(R.id.order_type_title_tv).text=orderType+"行程订单"
                EventBusUtils.post(0, tag!!)
                // The shared StrokeOrderFragment instance receives the current order type under
                // "orderType" before it is loaded.
                StrokeOrderFragment.insctence.arguments = Bundle().apply { this.putString("orderType", orderType) }
                this.uploadFragmentView(R.id.order_type_fragment, StrokeOrderFragment.insctence, false)
            }
        }

    }


    /**
     * serviceType stays -1 until a name is resolved, and is reset to -1 whenever resolving fails.
     */
    companion object {
        var serviceType=-1
        var serviceName=""
    }
}
