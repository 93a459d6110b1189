/*
 * Hosts one of three rental-flow screens in a single fragment container, chosen in initView from
 * an integer "ZuCheBaseActivityTag" extra, and keeps the title bar in step with it. Later,
 * EventBus messages carrying codes 1100 to 1105 change the title as the flow moves between
 * screens. The right-hand title button's tag decides what onClick does: 1 dials a support number
 * and 2 toggles a popup with support and complaint entries. The companion fields hold the
 * presenter, the selected car info and the order id, so they are shared by every instance of this
 * activity.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ZuCheBaseContract
import com.example.administrator.yuexing20.activity.presenter.ZuCheBasePresenter
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.DingDanxiangQingFragment
import com.example.administrator.yuexing20.fragment.fragment.QuCheDianFragment
import com.example.administrator.yuexing20.fragment.fragment.XuanCheFragment
import com.example.administrator.yuexing20.fragment.fragment.data_model.XuanCheXinXiEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import kotlinx.android.synthetic.main.activity_zu_che_base.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ZuCheBaseActivity : BaseActivity<ZuCheBaseContract.View, ZuCheBasePresenter>() {

    /**
     * Content of the "more" popup; its two TextViews send their clicks back to onClick, which
     * tells them apart by view.
     */
    private lateinit var duringAPopupWindowView: View
    private lateinit var popupWindow: PopupWindow


    override fun getView(): Int {
        return R.layout.activity_zu_che_base
    }

    override fun initData() {

    }

    companion object {
        /**
         * Created once; createPresenter returns this same object to every instance of this
         * activity.
         */
        var zuCheBasePresenter=ZuCheBasePresenter()
        var xuanCheXinXiEnt: XuanCheXinXiEnt? = null
        /**
         * Set in case 2 from the intent. The complaint click reads it with !!, so it must stay
         * non-null. getLong yields 0 when the key is absent.
         */
        var CarRentalOrderId:Long?=-1L
    }
    override fun createPresenter(): ZuCheBasePresenter {
        return zuCheBasePresenter
    }

    /**
     * Stays -1 when the extras lack the tag, and then no branch of the when below matches, so no
     * fragment is loaded.
     */
    private var ZuCheBaseActivityTag = -1    //Activity分发判断

    override fun initView() {
        /*
     * ZuCheBaseActivityTag判断分发
     * 0 quCheDianFragment
     * 1 xuanCheFragment
     * 2 dingDanXiangQingFragment
     *
     * */
        zuche_a_arrow_left.setOnClickListener(this)
        zuche_a_titile_liaght_tv.setOnClickListener(this)

        // Paired with the unregister in onDestroy so the bus stops delivering to this activity
        // once it is destroyed.
        EventBusUtils.register(this)
        //初订单详情 --- 更多
        duringAPopupWindowView= View.inflate(this, R.layout.during_popwindow, null)
        popupWindow= PopupWindow(duringAPopupWindowView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_tousu_tv).setOnClickListener(this)
        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv).setOnClickListener(this)



        // A null extras Bundle makes this throw; the empty catch keeps the -1 default.
        try {
            ZuCheBaseActivityTag = intent.extras.getInt("ZuCheBaseActivityTag")
        } catch (e: Exception) {
        }
        when (ZuCheBaseActivityTag) {
            0 -> {
                val bundle = intent.extras
                val quCheDianFragment = QuCheDianFragment.insctence
                // The whole Bundle is passed on, so the fragment sees every extra this activity
                // received.
                quCheDianFragment.setArguments(bundle)
                zuche_a_titile_tv.text = "取车门店"
                zuche_a_titile_liaght_tv.text = "地图"
                // Tag 0 marks the map button; onClick only acts on tags 1 and 2, so a tap does
                // nothing in this activity.
                zuche_a_titile_liaght_tv.tag = 0
                zuche_a_titile_liaght_tv.visibility = View.VISIBLE

                uploadFragmentView(R.id.zuche_a_fragment,quCheDianFragment,false)
            }
            1 -> {
                xuanCheXinXiEnt = intent.extras.getParcelable<XuanCheXinXiEnt>("xuanCheXinXiEnt")
                // Without car info there is nothing to list, so the application's finishActivity
                // is called instead of loading the list fragment.
                if (xuanCheXinXiEnt != null) {
                    zuche_a_titile_tv.text = "选车列表"
                    zuche_a_titile_liaght_tv.visibility = View.GONE
                    uploadFragmentView(R.id.zuche_a_fragment,XuanCheFragment.insctence,false)
                } else {
                    BaseApplication.insctence.finishActivity()
                }
            }
            2 -> {
                zuche_a_titile_tv.text = "订单详情"
                zuche_a_titile_liaght_tv.text = "更多"
                zuche_a_titile_liaght_tv.tag=2
                zuche_a_titile_liaght_tv.visibility = View.VISIBLE
                CarRentalOrderId = intent.extras.getLong("CarRentalOrderId")
                uploadFragmentView(R.id.zuche_a_fragment,DingDanxiangQingFragment.insctence,false)
            }
        }
    }


    /**
     * MAIN_ORDERED delivers on the main thread in posting order, so the view updates below run on
     * the UI thread, one message after another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun zucheBaseAEvent(event: MessageEvent<EventBusUEnt<Int>>) {
        val msg = event.msg
        // Only messages whose what equals tag are handled. For example, what equal to tag with
        // data 1100 sets the submit-order title and shows the support button with tag 1.
        if (msg?.what.equals(tag)) {
            // Each code sets one screen title and the right button's state; any other code leaves
            // the bar unchanged.
            when (event.msg?.data) {
                1104 -> {
                    zuche_a_titile_tv.text = "订单详情"
                    zuche_a_titile_liaght_tv.text = "更多"
                    zuche_a_titile_liaght_tv.tag=2
                    zuche_a_titile_liaght_tv.visibility = View.VISIBLE
                }
                1100 -> {
                    zuche_a_titile_tv.text = "提交订单"
                    zuche_a_titile_liaght_tv.text = "客服"
                    zuche_a_titile_liaght_tv.tag=1
                    zuche_a_titile_liaght_tv.visibility = View.VISIBLE
                }
                1103 -> {
                    zuche_a_titile_tv.text = "选车列表"
                    zuche_a_titile_liaght_tv.visibility = View.GONE
                }
                1102 -> {
                    zuche_a_titile_tv.text = "取车门店"
                    zuche_a_titile_liaght_tv.text = "地图"
                    zuche_a_titile_liaght_tv.tag=0
                    zuche_a_titile_liaght_tv.visibility = View.VISIBLE
                }
                1101 -> {
                    zuche_a_titile_tv.text = "门店详情"
                    zuche_a_titile_liaght_tv.visibility = View.GONE
                }
                1105 -> {
                    zuche_a_titile_tv.text = "支付费用"
                    zuche_a_titile_liaght_tv.text = "客服"
                    zuche_a_titile_liaght_tv.tag=1
                    zuche_a_titile_liaght_tv.visibility = View.VISIBLE
                }


            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)

    }

    override fun onClick(v: View?) {
        when (v) {
            zuche_a_arrow_left->{
                    onBackPressed()
            }
            zuche_a_titile_liaght_tv -> {

                // tag is an Any?, so == compares it by value with the boxed number; a null tag
                // matches neither check.
                if (zuche_a_titile_liaght_tv.tag==1){
                    CallPhoneUtils.callPhone(this,"0100-5550100")
                }
                if (zuche_a_titile_liaght_tv.tag==2){
                    // A second tap while the popup is shown closes it, so the button works as a
                    // toggle; the -20 x offset shifts the popup left of the button.
                    if (popupWindow.isShowing){
                        popupWindow.dismiss()
                    } else {
                        popupWindow.showAsDropDown(zuche_a_titile_liaght_tv,-20,0)
                    }
                }
            }
            // when matches views by identity. These branches match the popup's own TextViews,
            // whose listeners were set in initView.
            duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv) -> {
                //点客服
                popupWindow.dismiss()
                CallPhoneUtils.callPhone(this,"0100-5550100")

            }
            duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_tousu_tv) -> {
                //点击投诉
                val getActualPriceIfonEnt=getActualPriceEnt()
                // The complaint payload carries the current order id and -1 as the driver id; if
                // driverInfo is null, the safe call skips that assignment.
                getActualPriceIfonEnt.memberOrder.id=CarRentalOrderId!!
                getActualPriceIfonEnt.driverInfo?.id=-1L
                popupWindow.dismiss()
                val bundle=Bundle()
                bundle.putParcelable("getActualPriceIfonEnt",getActualPriceIfonEnt)
                openActivity(ComplainActivity::class.java,false,bundle)
            }

        }
    }


}
