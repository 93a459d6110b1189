/*
 * Shows one shared-car order in progress and lets the user act on the car. initMyView reads a mode
 * tag, the order and the car from the fragment arguments, fills in the car card, routes clicks to
 * onClick, and starts a 10-second poll through the shared presenter. Each remote action comes as a
 * pair: a no-argument overload builds a JSON body from the held order or car id, and an overload
 * taking the reply closes the loading dialog and shows the server message. The main button's tag
 * switches between cancelling a reservation (0) and returning the car (1), and each poll reply can
 * change it. The poll subscription is released in onDestroyView.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
import com.example.administrator.yuexing20.activity.activity.CostDetailsActivity
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GX_YongChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.presenter.GX_YongChefPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GX_YongCheFragment:
    BaseFragment<GX_YongChefCon.IView, GX_YongChefPre>(),GX_YongChefCon.IView{



    /**
     * Sets the starting mode of the main button in initMyView: 5501 means cancel reservation and
     * 5502 means return car. Any other value leaves the button as the layout defines it.
     */
    private var gX_YongCheFragmentTag:Int? = -1

    /**
     * Its id is sent by the find-car, unlock and lock requests, and it fills the car card.
     */
    private var shareCar: ShareCarX?=null


    /**
     * Its id is sent by the poll and the return request, and its order number is passed on after a
     * successful return.
     */
    private var shareCarOrder: ShareCarOrder? = null

    companion object {

        /**
         * Both values are created once, when the class is first used, and every instance shares
         * them. createPresenter returns this same presenter, and clicks and the poll also call it
         * directly.
         */
        var insctence= GX_YongCheFragment()
        var gX_YongChefPre= GX_YongChefPre()

    }

    /**
     * Assigned in initMyView. If onDestroyView runs before initMyView has assigned it, reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var observable:Subscription


    /**
     * Handles each poll reply. Code 200 means the car is in use: it shows the elapsed time and
     * price and turns the button into return (tag 1). Code 201 means the car is reserved but
     * billing has not started: it shows how many minutes remain before billing and turns the
     * button into cancel (tag 0). Any other code leaves the screen unchanged.
     */
    override fun findMemberCirculationOrder(t: HttpInEnty<GongXiangBaseEnt>) {

        if (t.code==200){
            requireView().findViewById<TextView>(R.id.gx_yongche_f_shijian_tv).text="当前费用（用车时间："+t.data?.shareCarOrder?.taximeterTime+"）"
            requireView().findViewById<Button>(R.id.gx_yongche_f_but).tag=1
            requireView().findViewById<Button>(R.id.gx_yongche_f_but).text="还车"
            requireView().findViewById<TextView>(R.id.gongxiang_pop_jijia_tv).text="￥"+t.data?.favourablePrice
        }
        if (t.code==201){
            requireView().findViewById<TextView>(R.id.gx_yongche_f_shijian_tv).text="当前费用（用车时间：待用车）"
            requireView().findViewById<Button>(R.id.gx_yongche_f_but).tag=0
            requireView().findViewById<Button>(R.id.gx_yongche_f_but).text="取消预约"
            requireView().findViewById<TextView>(R.id.gongxiang_pop_jijia_tv).text=t.data?.bzzzik+"分钟后开始计费"
        }

    }

    /**
     * Builds the poll body. With org.json, putting a null id removes the key, so a missing order
     * sends only the source.
     */
    override fun findMemberCirculationOrder(): JSONObject {
        val json=JSONObject()
        json.put("source","2")
        json.put("orderId",shareCarOrder?.id)
        return json
    }

    /**
     * This is the shared failure path for every request. It closes the dialog if it is open and
     * toasts only while the fragment is attached to a context.
     */
    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    /**
     * The success branch is empty, so success and failure both end with the server's message.
     */
    override fun getForRemoteCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code==200){

        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Unlocking and locking send this same shape: the car id, not the order id.
     */
    override fun getForRemoteCar(): JSONObject {
        val json=JSONObject()
        json.put("source","2")
        json.put("shareCarId",shareCar?.id)
        return json
    }

    /**
     * On success it finishes an activity through BaseApplication. It then opens
     * ForResponseActivity with tag 2007, a JSON string holding the order id, the order number and
     * an empty motorcycleType, and both parcelables. The toast is shown whatever the code.
     */
    override fun affirmReturnCar(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code==200){
            BaseApplication.insctence.finishActivity()
            val bundle= Bundle()
            val json=JSONObject()
            json.put("memberOrderId",shareCarOrder?.id)
            json.put("orderNum",shareCarOrder?.orderNum)
            json.put("motorcycleType","")
            bundle.putInt("ForResponseActivityTag",2007)
            bundle.putString("saveMemberOrdeJson",json.toString())
            bundle.putParcelable("shareCar",shareCar)
            bundle.putParcelable("shareCarOrder",shareCarOrder)
            openActivity(ForResponseActivity::class.java,false,bundle)
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * returnCarArea is always sent as 0.
     */
    override fun affirmReturnCar(): JSONObject {
        val json=JSONObject()
        json.put("source","2")
        json.put("orderId",shareCarOrder?.id)
        json.put("returnCarArea",0)
        return json
    }

    override fun getUnlocking(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code==200){

        }

        ToastUtils.showShortToast(context!!, t.msg)
    }

    override fun getUnlocking(): JSONObject {
        val json=JSONObject()
        json.put("source","2")
        json.put("shareCarId",shareCar?.id)
        return json
    }

    override fun getCaptivity(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code==200){

        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    override fun getCaptivity(): JSONObject {
        val json=JSONObject()
        json.put("source","2")
        json.put("shareCarId",shareCar?.id)
        return json
    }

    /**
     * Returns the shared companion presenter instead of creating a new one.
     */
    override fun createPresenter(): GX_YongChefPre {
        return gX_YongChefPre
    }

    /**
     * On every resume it posts event 5008 with the host activity's simple class name.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5008,mActivity::class.java.simpleName)
    }

    override fun initMyView(view: View) {

        // Bundle.getInt returns 0 for a missing key, so an absent tag gives 0 and matches no
        // branch. If there are no arguments at all, the tag is null.
        gX_YongCheFragmentTag = arguments?.getInt("GX_YongCheFragmentTag")

        shareCarOrder = arguments?.getParcelable<ShareCarOrder>("ShareCarOrder")

        shareCar = arguments?.getParcelable<ShareCarX>("shareCar")

        // Poll the current order state every 10 seconds
         observable=Observable.interval(0,10,TimeUnit.SECONDS)
            .observeOn(Schedulers.newThread())
            .subscribe(object:Subscriber<Long>(){
                // interval(0, 10, SECONDS) fires the first tick at once and then every 10 seconds.
                // Each tick asks the presenter for the order state.
                override fun onNext(t: Long?) {

                    gX_YongChefPre.findMemberCirculationOrder(this@GX_YongCheFragment)

                }

                override fun onCompleted() {

                }

                // An error ends the interval stream, so polling stops without any notice.
                override fun onError(e: Throwable?) {

                }

            })

        // This only sets the mode until the first poll reply, which may overwrite the tag and
        // text.
        when(gX_YongCheFragmentTag){

            5501->{
                requireView().findViewById<Button>(R.id.gx_yongche_f_but).tag=0
                requireView().findViewById<Button>(R.id.gx_yongche_f_but).text="取消预约"
            }

            5502->{
                requireView().findViewById<Button>(R.id.gx_yongche_f_but).tag=1
                requireView().findViewById<Button>(R.id.gx_yongche_f_but).text="还车"
            }

        }


        // All six clickable views share onClick, which tells them apart by comparing views.
        requireView().findViewById<ImageView>(R.id.gx_yongche_f_finsh_iv).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.gx_yongche_f_but).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gx_yongche_f_kaisuo_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gx_yongche_f_suomen_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gx_yongche_mingdi_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.gongxiang_pop_xiangqing_tv).setOnClickListener(this)

        val carPhoneUrl = shareCarOrder?.carPhoneUrl
        // car_exp is the fallback image for a missing or failed URL.
        GlideUtils.uplodeImage1(context!!, carPhoneUrl, requireView().findViewById<ImageView>(R.id.gx_yongche_f_tupian_iv),100,40, R.mipmap.car_exp)

        // If the car is null, toString() turns the result into the text "null".
        requireView().findViewById<TextView>(R.id.gx_yongche_f_chepai_tv).text=shareCar?.vehicleNo.toString()
        requireView().findViewById<TextView>(R.id.gx_yongche_f_chexing_tv).text=shareCar?.vehicleColor+"-"+shareCar?.carModelName+"-"+shareCar?.seat+"座"+"  |  "+"距您"+
                shareCarOrder?.distance+"公里"
        // An electric car shows its charge as a percentage and a gasoline car shows its fuel in
        // litres. Any other fuel type leaves both text views as the layout set them.
        if (shareCar?.fuelType == "electric"){
            requireView().findViewById<TextView>(R.id.gx_yongche_f_dianliang_tv).text="电量"+shareCar?.power+"%"
            requireView().findViewById<TextView>(R.id.gx_yongche_f_juli_tv).text="约"+shareCar?.enduranceMileage+"km"
        }
        if (shareCar?.fuelType == "gasoline"){
            requireView().findViewById<TextView>(R.id.gx_yongche_f_dianliang_tv).text="油量"+shareCar?.oilmass+"L"
            requireView().findViewById<TextView>(R.id.gx_yongche_f_juli_tv).text="约"+shareCar?.enduranceMileage+"km"
        }
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_gx__yong_che
    }


    override fun onDestroyView() {
        super.onDestroyView()
        observable.unsubscribe()
    }

    /**
     * The when statement compares v to views looked up again through equals, which for views is
     * identity. A click from any other view does nothing.
     */
    override fun onClick(v: View?) {

        when(v){

            requireView().findViewById<TextView>(R.id.gongxiang_pop_xiangqing_tv)->{
                val bundle= Bundle()
                bundle.putInt("CostDetailsActivityTag",6601)
                // These !! operators throw NullPointerException if the order or the car is missing
                // from the arguments.
                bundle.putLong("orderId",shareCarOrder?.id!!)
                bundle.putLong("shareCarId",shareCar?.id!!)
                openActivity(CostDetailsActivity::class.java,false,bundle)
            }
            // The find-car, unlock and lock branches follow the same steps. Each checks
            // connectivity first and shows the dialog only if one is not already showing. The
            // matching reply method then closes it.
            requireView().findViewById<TextView>(R.id.gx_yongche_mingdi_tv)->{
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing) {
                        InitLoginingDlg.showLoginingDlg("正在寻车，请稍后",false)
                    }
                    gX_YongChefPre.getForRemoteCar(this)
                } else {
                    ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                }
            }
            requireView().findViewById<TextView>(R.id.gx_yongche_f_kaisuo_tv)->{
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing) {
                        InitLoginingDlg.showLoginingDlg("正在开锁，请稍后",false)
                    }
                    gX_YongChefPre.getUnlocking(this)
                } else {
                    ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                }
            }
            requireView().findViewById<TextView>(R.id.gx_yongche_f_suomen_tv)->{
                if (isNetConnectUtil.getConnectedType(context)) {
                    if (!InitLoginingDlg.isShowing) {
                        InitLoginingDlg.showLoginingDlg("正在锁门，请稍后",false)
                    }
                    gX_YongChefPre.getCaptivity(this)
                } else {
                    ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                }
            }
            requireView().findViewById<ImageView>(R.id.gx_yongche_f_finsh_iv)-> {
                BaseApplication.insctence.finishActivity()
            }
            // The action follows the button's current tag, set by the mode tag or by the latest
            // poll reply. Tag 0 opens cancellation and tag 1 starts a return.
            requireView().findViewById<Button>(R.id.gx_yongche_f_but)->{

                if (requireView().findViewById<Button>(R.id.gx_yongche_f_but).tag==0){
                    val bundle=Bundle()
                    bundle.putInt("CancellationActivityTag",5600)
                    // CancellationActivity receives tag 5600 and the order id. The !! throws if
                    // there is no order.
                    bundle.putLong("memberOrderId",shareCarOrder?.id!!)
                    openActivity(CancellationActivity::class.java,false,bundle)
                }
                if (requireView().findViewById<Button>(R.id.gx_yongche_f_but).tag==1){
                    if (isNetConnectUtil.getConnectedType(context)) {
                        if (!InitLoginingDlg.isShowing) {
                            InitLoginingDlg.showLoginingDlg("正在还车，请稍后",false)
                        }
                        gX_YongChefPre.affirmReturnCar(this)
                    } else {
                        ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                    }
                }

            }
        }

    }



}
