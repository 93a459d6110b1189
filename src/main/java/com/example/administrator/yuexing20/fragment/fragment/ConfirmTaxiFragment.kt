/*
 * Shows a Baidu map, keeps the device location on it, and draws a driving route between the start
 * and end points of the TailoredEnt passed in under the key "test". Below the map it embeds a
 * child fragment chosen by the current tab tag. initMyView must run first, because it assigns the
 * lateinit map, location builder and route search that the other callbacks use. onResume starts
 * location updates with this fragment as the listener, onReceiveLocation pushes each fix onto the
 * map, and onPause stops them. The TextureMapView's resume, pause and destroy calls are forwarded
 * from the fragment's own lifecycle.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.TailoredEnt
import com.example.administrator.yuexing20.fragment.presenter.ConfirmTaxiFragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DrivingRouteOverlay

class ConfirmTaxiFragment : BaseFragment<ConfirmTaxifragmentCon.IView, ConfirmTaxiFragmentPre>(), OnGetRoutePlanResultListener, BDLocationListener {


    private lateinit var mapConfirmview: BaiduMap
    private var mSensorManager: SensorManager? = null
    private var isFirstLoc = false
    /**
     * Filled from the arguments in initMyView, then passed on under the same "test" key to
     * whichever child fragment is added.
     */
    var tailoredEnt: TailoredEnt? = null
    private lateinit var mSearch: RoutePlanSearch
    private lateinit var mLocClient: LocationClient
    private lateinit var locData: MyLocationData.Builder

    override fun initData() {

    }

    override fun onClick(v: View?) {
    }

    override fun onReceiveLocation(bdLocation: BDLocation?) {

        if (bdLocation == null || mapConfirmview == null) {
            return
        }
        // Keeps the latest fix in BaseApplication, which is shared across the app, before the map
        // is updated.
        BaseApplication.bdLocation = bdLocation
        // The one builder is reused for every fix, and each call overwrites its accuracy, latitude
        // and longitude before building a new MyLocationData.
        locData.accuracy(bdLocation!!.radius)
                .latitude(bdLocation.latitude)
                .longitude(bdLocation.longitude)
        mapConfirmview!!.setMyLocationData(locData.build())


        // Only while isFirstLoc is true, the camera centres on the fix at zoom 18. Clearing the
        // flag first means later fixes move just the location marker.
        if (isFirstLoc) {
            isFirstLoc = false
            val ll = LatLng(bdLocation.latitude,
                    bdLocation.longitude)
            val builder = MapStatus.Builder()
            builder.target(ll).zoom(18.0f)
            mapConfirmview!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }


    override fun onResume() {
        super.onResume()

        // Posts a sticky event with code 3 and the host activity's simple class name, so
        // subscribers that register later still receive it.
        EventBusUtils.postSticky(3, activity!!::class.java.simpleName)
        // A new LocationClient is made on each resume. onPause stops that same instance, so the
        // two calls must stay paired.
        mLocClient = LocationClient(BaseApplication.context)
        BaiduMapUtils.openLocation(mapConfirmview, this, mLocClient, false)
        view!!.findViewById<TextureMapView>(R.id.map_confirmview).onResume()

    }

    override fun onPause() {
        super.onPause()
        BaiduMapUtils.stopLocation(mapConfirmview, mLocClient, this)
        view!!.findViewById<TextureMapView>(R.id.map_confirmview).onPause()

    }


    // 根据当前选中的标签加载对应的子页面
    private fun addChildFragment(fragmentTag: String?) {

        // Each known tab tag adds its own child into R.id.confirm_fragment, and any other tag or
        // null adds nothing. The children are the shared companion instances, not fresh ones.
        when (fragmentTag) {
            "专车" -> {

                val confirmTFChildFragment = ConFirmTFChildFragment.insctence

                val args = Bundle()
                args.putParcelable("test", tailoredEnt)
                confirmTFChildFragment!!.arguments = args
                uploadChildFragmentView(R.id.confirm_fragment, confirmTFChildFragment, false)
            }
            "代驾" -> {

                val daiJiaFragment = DaiJiaFragment.insctence

                val args = Bundle()
                args.putParcelable("test", tailoredEnt)
                daiJiaFragment!!.arguments = args
                uploadChildFragmentView(R.id.confirm_fragment, daiJiaFragment, false)
            }
            "出租车" -> {

                val taxiFragment = TaxiFragment.insctence

                val args = Bundle()
                args.putParcelable("test", tailoredEnt)
                taxiFragment!!.arguments = args
                uploadChildFragmentView(R.id.confirm_fragment, taxiFragment, false)
            }
            else -> {

            }

        }
    }


    override fun onGetWalkingRouteResult(p0: WalkingRouteResult?) {

    }

    override fun onGetTransitRouteResult(p0: TransitRouteResult?) {

    }

    override fun onGetMassTransitRouteResult(p0: MassTransitRouteResult?) {

    }

    override fun onGetDrivingRouteResult(p0: DrivingRouteResult?) {
        // Toasts "未找到线路" and returns when either the result or its routeLines is null.
        if (p0?.routeLines == null) {

            context?.let { ToastUtils.showShortToast(it, "未找到线路") }
            return
        }

        val overlay = DrivingRouteOverlay(mapConfirmview)
        // Only the first route line is drawn. zoomToSpan then fits the camera to that route.
        overlay.setData(p0.routeLines!![0])
        overlay.addToMap()
        overlay.zoomToSpan()


    }

    override fun onGetIndoorRouteResult(p0: IndoorRouteResult?) {

    }

    override fun onGetBikingRouteResult(p0: BikingRouteResult?) {

    }

    override fun initMyView(view: View) {

        val mapviewConfirm = view!!.findViewById<TextureMapView>(R.id.map_confirmview)
          mapConfirmview = mapviewConfirm.map

        locData = MyLocationData.Builder()

        mSearch = RoutePlanSearch.newInstance()
        // Results come back through the onGet*RouteResult callbacks, and onGetDrivingRouteResult
        // is the only one that acts on them.
        mSearch.setOnGetRoutePlanResultListener(this)

        tailoredEnt = getParcelable("test")

        val start = PlanNode.withLocation(tailoredEnt?.startLatLng)
        val end = PlanNode.withLocation(tailoredEnt?.endLatLng)
        // Starts the driving search right away, so the route is drawn as soon as its result
        // arrives.
        mSearch.drivingSearch(DrivingRoutePlanOption().from(start).to(end))

        // The child fragment depends on BaseApplication.tabTag as set elsewhere when this view is
        // built.
        addChildFragment(BaseApplication.tabTag)


    }

    override fun createPresenter(): ConfirmTaxiFragmentPre {
        // Every instance returns the same presenter held in the companion object.
        return confirmTaxiFragmentPre
    }

    companion object {
        var insctence: ConfirmTaxiFragment = ConfirmTaxiFragment()
        var confirmTaxiFragmentPre: ConfirmTaxiFragmentPre = ConfirmTaxiFragmentPre()
    }

    override fun initView(): Int {
        return R.layout.fragment_confirm_taxi
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Forwards destruction to the map view while the fragment's view is still reachable, after
        // super.onDestroyView.
        view!!.findViewById<TextureMapView>(R.id.map_confirmview).onDestroy()
    }


}
