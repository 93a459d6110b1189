/*
 * Runs an order-in-progress screen over a Baidu map. The intent's tag picks which fragment fills
 * response_fragment; for tag 2002 it asks the shared ForResPre to create the order, and onFaild
 * retries that request. Status updates arrive over EventBus: messages whose what is this class's
 * simple name carry a what1 code. That code sets the status text and stores a number in the
 * cancellation button's tag, and onClick later reads that tag to choose its action. Location fixes
 * and compass headings both write into one shared locData builder. Companion fields keep the
 * current instance, the presenter and order data beyond any single activity instance.
 */
package com.example.administrator.yuexing20.activity.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.activity.presenter.ForResPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.GX_YongCheTuFragment
import com.example.administrator.yuexing20.fragment.fragment.YingDaFragment
import com.example.administrator.yuexing20.fragment.fragment.ZhiFuFragment
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.MyOrientationListener
import kotlinx.android.synthetic.main.activity_for_response.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implementing BDLocationListener lets onResume pass this activity to BaiduMapUtils.openLocation
 * as the receiver of fixes.
 */
class ForResponseActivity : BaseActivity<ForResInCon.IView, ForResPre>(), ForResInCon.IView, BDLocationListener {
    /**
     * Icon for the moving marker, chosen from BaseApplication.tabTag on each 207 event; null means
     * neither marker is drawn for that event.
     */
    private var BitmapDescriptor: BitmapDescriptor? = null
    /**
     * Counts failed creation attempts; onFaild post-increments it, so the values 0 and 1 lead to a
     * retry and 2 gives up.
     */
    private var isOnFaildTag=0
    private lateinit var duringAPopupWindowView: View
    private lateinit var popupWindow: PopupWindow
    /**
     * Created by the first 207 event that has an icon, then only moved; endMarker below is created
     * once and never moved.
     */
    private var mMoveMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * One builder is shared by onReceiveLocation and the orientation callback, so each build()
     * carries both the latest position and the latest direction.
     */
    private lateinit var locData : MyLocationData.Builder
    private lateinit var myOrientationListener: MyOrientationListener
    private lateinit var forresBitMap: BaiduMap
    /**
     * Stays true until the first fix has recentred the camera.
     */
    private var isFirstLoc: Boolean = true
    private lateinit var mLocClient: LocationClient
    /**
     * Stays null if the extra is missing or unparsable, because initView swallows the exception;
     * saveMemberOrde() would then throw on its !!.
     */
    private var saveMemberOrdeJson: JSONObject?=null
    /**
     * Each fix is also stored in BaseApplication.bdLocation; only the first fix animates the
     * camera to zoom 18, and later fixes just move the location dot.
     */
    override fun onReceiveLocation(bdLocation: BDLocation?){
        if (bdLocation == null) return
        if (forresBitMap == null) return
        BaseApplication.bdLocation = bdLocation
        locData.accuracy(bdLocation.radius)
                .latitude(bdLocation.latitude)
                .longitude(bdLocation.longitude)

        forresBitMap.setMyLocationData(locData.build())
        if (isFirstLoc) {
            val builder = MapStatus.Builder()
            builder.target(LatLng(bdLocation.latitude, bdLocation.longitude)).zoom(18.0f)
            forresBitMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            isFirstLoc = false
        }
    }

    /**
     * Returns the companion's single ForResPre, so the presenter is the same object that initView
     * and onFaild call directly through forResPre.
     */
    override fun createPresenter(): ForResPre =forResPre

    @SuppressLint("CommitTransaction")
    override fun initView() {
        // Publishes this instance in the companion before any fragment is loaded.
        insctence = this
        forresBitMap =forres_map.map
        forres_map.showZoomControls(false)
        locData= MyLocationData.Builder()
        // Each heading change is written into locData and pushed to the map at once; the listener
        // is started here and stopped only in onDestroy.
        myOrientationListener = MyOrientationListener(this)
        myOrientationListener.setOnOrientationListener(object : MyOrientationListener.OnOrientationListener {
            override fun onOrientationChanged(x: Float) {
                locData.direction(x)
                forresBitMap.setMyLocationData(locData.build())
            }
        })
        myOrientationListener.start()
        try {
            // Inside the try, missing extras leave forResponseActivityTag at its companion value
            // (-1 at first, otherwise whatever an earlier instance set), and -1 matches no branch
            // below.
            forResponseActivityTag = intent.extras.getInt("ForResponseActivityTag")
            saveMemberOrdeJson = JSONObject(intent.extras.getString("saveMemberOrdeJson"))
        } catch (e: Exception) {}
        // Registration comes before branches 2005–2007 post code 209, so this activity receives
        // its own post and shows the payment status.
        EventBusUtils.register(this)
        forres_cancellation_tv.setOnClickListener(this)
        for_activity_f_finsh_iv.setOnClickListener(this)
        // Only tag 2008 shows the close button
        if (forResponseActivityTag == 2008) {
            for_activity_f_finsh_iv.visibility=View.VISIBLE
        } else {
            for_activity_f_finsh_iv.visibility=View.GONE
        }
        // 2002 creates the order over the network; 2003 and 2004 build the order entity from
        // extras and show YingDaFragment; 2005–2007 show ZhiFuFragment; 2008 shows
        // GX_YongCheTuFragment.
        when (forResponseActivityTag) {
            2002-> if (saveMemberOrdeJson.toString().isNotEmpty()) {
                if (isNetConnectUtil.getConnectedType(BaseApplication.context)) {
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在生成订单,请稍后", false)
                    }
                    // The activity is passed as the IView; saveMemberOrde() below supplies the
                    // order JSON read from the intent.
                    forResPre.saveMemberOrde(this)
                } else {
                    ToastUtils.showShortToast(BaseApplication.context!!, "网络连接异常")
                }
            }
            2003 ->if (saveMemberOrdeJson.toString().isNotEmpty()) {
                // Fills the companion entity with id, motorcycleType and orderNum, which the
                // cancel button later reads; 2004 differs from 2003 only in the status text chosen
                // in forResevent.
                getActualPriceEnt = getActualPriceEnt()
                getActualPriceEnt!!.id = intent.extras.getLong("memberOrderId")
                getActualPriceEnt!!.motorcycleType = saveMemberOrdeJson!!.getString("motorcycleType")
                getActualPriceEnt!!.orderNum = intent.extras.getString("orderNum")
                uploadFragmentView(R.id.response_fragment, YingDaFragment.insctence, false)
            }
            2004 ->  if (saveMemberOrdeJson.toString().isNotEmpty()) {
                getActualPriceEnt = getActualPriceEnt()
                getActualPriceEnt!!.id = intent.extras.getLong("memberOrderId")
                getActualPriceEnt!!.motorcycleType = saveMemberOrdeJson!!.getString("motorcycleType")
                getActualPriceEnt!!.orderNum = intent.extras.getString("orderNum")
                uploadFragmentView(R.id.response_fragment, YingDaFragment.insctence, false)
            }
            2005->  if (saveMemberOrdeJson.toString().isNotEmpty()) {
                val memberOrderId = saveMemberOrdeJson?.getLong("memberOrderId")
                val orderNum = saveMemberOrdeJson?.getString("orderNum")
                // With MAIN_ORDERED the 209 event is queued on the main thread, so the status
                // change lands after initView returns.
                EventBusUtils.post("", "ForResponseActivity", 209)
                val insctence = ZhiFuFragment.insctence
                val bundle = Bundle()
                // ZhiFuFragmentTag is 0 for 2005 and 1 for 2006 and 2007; only 2007 also forwards
                // the two share-car parcelables.
                bundle.putInt("ZhiFuFragmentTag", 0)
                bundle.putLong("memberOrderId", memberOrderId!!)
                bundle.putString("orderNum", orderNum)
                insctence.arguments = bundle
                uploadFragmentView(R.id.response_fragment, insctence, false)
            }
            2006->  if (saveMemberOrdeJson.toString().isNotEmpty()) {
                val memberOrderId = saveMemberOrdeJson?.getLong("memberOrderId")
                val orderNum = saveMemberOrdeJson?.getString("orderNum")
                EventBusUtils.post("", "ForResponseActivity", 209)
                val insctence = ZhiFuFragment.insctence
                val bundle = Bundle()
                bundle.putInt("ZhiFuFragmentTag", 1)
                bundle.putLong("memberOrderId", memberOrderId!!)
                bundle.putString("orderNum", orderNum)
                insctence.arguments = bundle

                uploadFragmentView(R.id.response_fragment, insctence, false)
            }
            2007->if (saveMemberOrdeJson.toString().isNotEmpty()) {
                val memberOrderId = saveMemberOrdeJson?.getLong("memberOrderId")
                val orderNum = saveMemberOrdeJson?.getString("orderNum")
                val shareCarX = intent.extras.getParcelable<ShareCarX>("shareCar")
                val shareCarOrder = intent.extras.getParcelable<ShareCarOrder>("shareCarOrder")
                EventBusUtils.post("", "ForResponseActivity", 209)
                val insctence = ZhiFuFragment.insctence
                val bundle = Bundle()
                bundle.putInt("ZhiFuFragmentTag", 1)
                bundle.putLong("memberOrderId", memberOrderId!!)
                bundle.putString("orderNum", orderNum)
                bundle.putParcelable("shareCar", shareCarX)
                bundle.putParcelable("shareCarOrder", shareCarOrder)
                insctence.arguments = bundle
                uploadFragmentView(R.id.response_fragment, insctence, false)
            }
            2008 -> {
                // shareCar is replaced only when shareCarTag is true, so otherwise the companion
                // keeps any earlier value.
                shareCarTag= intent.extras.getBoolean("shareCarTag")
                if (shareCarTag) {
                    shareCar = intent.extras.getParcelable("shareCar")
                }
                uploadFragmentView(R.id.response_fragment,  GX_YongCheTuFragment.insctence, false)
            }
        }
        // The popup is inflated once; both of its text views route to onClick, and it is shown
        // only when the cancellation button's tag is 1.
        duringAPopupWindowView = View.inflate(this, R.layout.during_popwindow, null)
        popupWindow = PopupWindow(duringAPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_tousu_tv).setOnClickListener(this)
        duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv).setOnClickListener(this)
    }
    /**
     * Called when order creation fails; the whole body is wrapped so any error in dialog or retry
     * handling is dropped.
     */
    override fun onFaild(errorMsg: String) {
        //生成失败回调
        try {
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            // Trace: the first failure sees 0 and retries, the second sees 1 and retries, and the
            // third sees 2, shows a toast and leaves the screen.
            if (isOnFaildTag++<2){
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("订单生成异常,正在尝试重新生成,请稍后", false)
                }
                forResPre.saveMemberOrde(this)
            }else{
                ToastUtils.showShortToast(BaseApplication.context,"当前网络异常,无法生成订单,请重试")
                onBackPressed()
            }
        }catch (e:Exception){  }
    }
    /**
     * Supplies the order JSON parsed in initView.
     */
    override fun saveMemberOrde(): JSONObject =saveMemberOrdeJson!!

    @SuppressLint("SetTextI18n")
    override fun saveMemberOrde(t: HttpInEnty<getActualPriceEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        when {
            t.code == 200 -> {
                getActualPriceEnt = t.data
                // Matching is case-sensitive; a null entity or null transportWay makes the
                // nullable equals return false, which leads to YingDaFragment.
                if (getActualPriceEnt?.transportWay.equals("appointment", false)) {
                    ToastUtils.showShortToast(this, "预约订单创建成功")
                    BaseApplication.insctence.finishActivity()
                } else {
                    uploadFragmentView(R.id.response_fragment, YingDaFragment.insctence, false)
                }
            }
            else -> {
                BaseApplication.insctence.finishActivity()
                ToastUtils.showShortToast(this, t.msg)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?){
        if (v==  for_activity_f_finsh_iv) {
            onBackPressed()
        } else if (v == duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_kefu_tv)) {
            popupWindow.dismiss()
            CallPhoneUtils.callPhone(this, "0123-4567890")
        } else if (v == duringAPopupWindowView.findViewById<TextView>(R.id.during_pop_tousu_tv)) {
            popupWindow.dismiss()
            openActivity(ComplainActivity::class.java, false, Bundle().apply {
                // getActualPriceIfonEnt is the companion's default-built instance and is never
                // reassigned in this class.
                putParcelable("getActualPriceIfonEnt", getActualPriceIfonEnt)
            })
        } else if (v == forres_cancellation_tv) {
            // Tag 0 opens cancellation with 5601 and the order's id and orderNum, and the !!
            // throws if no order entity exists yet. Tag 1 dismisses the popup if needed and then
            // shows it again, so it always ends up shown. Tag 3 leaves and opens the list screen.
            // An unset tag matches none of these.
            if (forres_cancellation_tv.tag == 0) {
                openActivity(CancellationActivity::class.java, false, Bundle().apply {
                    putInt("CancellationActivityTag", 5601)
                    putLong("memberOrderId", getActualPriceEnt?.id!!)
                    putString("orderNum", getActualPriceEnt?.orderNum)
                })
            }
            if (forres_cancellation_tv.tag == 1) {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
                if (!popupWindow.isShowing) {
                    popupWindow.showAsDropDown(forres_cancellation_tv, -20, 0)
                }
            }
            if (forres_cancellation_tv.tag == 3) {
                onBackPressed()
                val bundle = Bundle()
                bundle.putInt("GongXiangBaseActivityTag", 0)
                openActivity(GongXiangBaseActivity::class.java, false, bundle)
            }
        }
    }

    /**
     * A new LocationClient is made on every resume and handed to stopLocation in the matching
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        mLocClient = LocationClient(this)
        BaiduMapUtils.openLocation(forresBitMap,this,mLocClient,true)
        forres_map.onResume()
    }
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun forResevent(massageEvent:MessageEvent<EventBusUEnt<String>>){
        try {
            when (massageEvent.msg?.what) {
                ForResponseActivity::class.java.simpleName -> {
                    var g=""
                    // 201 and 203 set tag 0 (cancel); 200, 204 and 209 set tag 1 (more menu); 208
                    // sets tag 3 (list). These tags drive onClick.
                    when(massageEvent.msg?.what1){
                        201 -> {
                            forres_tv.text = "等待应答"
                            forres_cancellation_tv.tag=0
                            forres_cancellation_tv.text="取消订单"
                        }
                        204 ->{
                            // For tag 2004 the label depends on data: "2" picks the delivery text
                            // and anything else the purchase text; other tags get the trip text.
                            if (forResponseActivityTag == 2004) {
                                if (massageEvent.msg?.data=="2"){
                                    g="送件中"
                                }else{
                                    g="代购中"
                                }
                            } else {
                                g="行程中"
                            }
                            forres_tv.text = g
                            forres_cancellation_tv.tag = 1
                            forres_cancellation_tv.text = "更多"
                        }
                        200 ->{
                            forres_tv.text = "支付车费"
                            forres_cancellation_tv.tag = 1
                            forres_cancellation_tv.text = "更多"
                        }
                        209 ->{
                            forres_tv.text = "支付费用"
                            forres_cancellation_tv.tag = 1
                            forres_cancellation_tv.text = "更多"
                        }
                        208 ->{
                            forres_tv.text = "我要用车"
                            forres_cancellation_tv.tag = 3
                            forres_cancellation_tv.text = "列表"
                        }
                        203->{
                            // Same 2004 split as code 204, but here the button keeps cancellation
                            // (tag 0).
                            if (forResponseActivityTag == 2004) {
                                if (massageEvent.msg?.data=="2"){
                                    g="送件中"
                                    forres_tv.text = g
                                    forres_cancellation_tv.tag=0
                                    forres_cancellation_tv.text="取消订单"
                                }else{
                                    g="代购中"
                                    forres_tv.text = g
                                    forres_cancellation_tv.tag=0
                                    forres_cancellation_tv.text="取消订单"
                                }
                            } else {
                                g="等待接驾"
                                forres_tv.text = g
                                forres_cancellation_tv.tag=0
                                forres_cancellation_tv.text="取消订单"
                            }
                        }
                        207 -> {
                            // An unrecognised tabTag leaves the icon null, so this event draws
                            // nothing.
                            when (BaseApplication.tabTag) {
                                "跑腿代购" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.paotui_c)
                                "代驾" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.driving_home)
                                "出租车" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_taxi)
                                "专车" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.car_special)
                                "停车场" -> BitmapDescriptor = BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.booked)
                                else -> BitmapDescriptor = null
                            }
                            if (BitmapDescriptor!=null){
                                // Data format: "lat,lng;endLat,endLng"
                                val latlng = massageEvent.msg?.data?.split(";")
                                val latlng1 = latlng?.get(0)?.split(",")
                                if (mMoveMarker==null){
                                    val makerOptions= MarkerOptions().flat(true)
                                            .anchor(0.5f, 0.5f)
                                            .icon(BitmapDescriptor)
                                            .position(BaiduMapUtils.getLatng(latlng1?.get(0)!!.toDouble(),latlng1[1].toDouble()))

                                    // The first event creates the marker; later events only set
                                    // its position.
                                    mMoveMarker=forresBitMap.addOverlay(makerOptions) as Marker
                                }else{
                                    mMoveMarker?.position = BaiduMapUtils.getLatng(latlng1?.get(0)!!.toDouble(),latlng1[1].toDouble())
                                }
                                val latlng2 = latlng?.get(1)?.split(",")
                                // Only the first end coordinate is used; later ones are ignored
                                // once endMarker exists.
                                if (endMarker==null){
                                    val makerOptions=  MarkerOptions()
                                            .position(BaiduMapUtils.getLatng(latlng2?.get(0)!!.toDouble(),latlng2[1].toDouble()))
                                            .icon(BaiduMapUtils.getBitmapDescriptorFactory(R.mipmap.locating_end))
                                            .zIndex(9)
                                            .draggable(true)
                                    endMarker=forresBitMap.addOverlay(makerOptions) as Marker
                                }
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the client created in onResume, so location stays off while the screen is paused.
        BaiduMapUtils.stopLocation(forresBitMap,mLocClient,this)
        forres_map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Stops the heading updates started in initView.
        myOrientationListener.stop(myOrientationListener)
        forres_map.onDestroy()
    }
    override fun getView(): Int =R.layout.activity_for_response

    override fun initData() {
    }

    /**
     * Companion state outlives any one instance: forResponseActivityTag and the order entities
     * keep their last values for the next launch.
     */
    companion object {
        var insctence: ForResponseActivity?=null
        var forResPre: ForResPre =ForResPre()
        var shareCarTag: Boolean =false
        var getActualPriceEnt: getActualPriceEnt?=null
        var getActualPriceIfonEnt: getActualPriceEnt? = getActualPriceEnt()
        var shareCar: ShareCar?=null
        var forResponseActivityTag: Int =-1
    }
}
