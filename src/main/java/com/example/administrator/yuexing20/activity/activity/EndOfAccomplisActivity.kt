/*
 * Shows a finished order. It reads an order entity and an "openTag" from the launching intent,
 * mounts one of two fragments into the e_o_a_fragment container, and draws a driving route between
 * the order's start and end points on the map. initView parses the two coordinate strings, builds
 * plan nodes and starts an asynchronous driving search with this activity as listener. The result
 * arrives in onGetDrivingRouteResult, which draws the first returned route.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View

import com.baidu.mapapi.map.BaiduMap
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
import com.example.administrator.yuexing20.activity.contract.EOAInCon
import com.example.administrator.yuexing20.activity.presenter.EOAlPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.EOAFragment
import com.example.administrator.yuexing20.fragment.fragment.TCCXqingFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.DrivingRouteOverlay

import kotlinx.android.synthetic.main.activity_end_of_accomplis.*

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class EndOfAccomplisActivity : BaseActivity<EOAInCon.IView, EOAlPre>(), OnGetRoutePlanResultListener {
    /**
     * Both fields are assigned in initView; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var insctence: EndOfAccomplisActivity
        lateinit var findMemberOrderListEnt: FindMemberOrderListEnt
    }

    private lateinit var endofMap: BaiduMap
    private lateinit var routePlanSearch: RoutePlanSearch
    override fun initData() {
    }

    override fun initView() {
        insctence = this
        findMemberOrderListEnt = intent.extras.getParcelable("FindMemberOrderListEnt")
        // A value of 0 shows EOAFragment and 1 shows TCCXqingFragment; any other value adds no
        // fragment. A missing key reads as 0, because Bundle.getInt defaults to 0.
        showWindows(intent.extras.getInt("openTag"))
        activity_e_o_a_arrow_lefet_finsh.setOnClickListener(this)
        endofMap = map_e_o_a_mapview.map
        map_e_o_a_mapview.showZoomControls(false)
        routePlanSearch = RoutePlanSearch.newInstance()
        // Any parse failure, such as a null point, a missing comma or non-numeric text, is
        // swallowed here, so no search runs and the map shows no route.
        try {
            // Points are stored as "lat,lng" strings
            val start = findMemberOrderListEnt.memberOrder?.startPoint!!.split(",")
            val end = findMemberOrderListEnt.memberOrder?.endPoint!!.split(",")
            // For "39.9,116.4" the split gives ["39.9", "116.4"], and the first part is passed as
            // latitude and the second as longitude.
            var startNode = PlanNode.withLocation(BaiduMapUtils.getLatng(start[0].toDouble(), start[1].toDouble()))
            var endNode = PlanNode.withLocation(BaiduMapUtils.getLatng(end[0].toDouble(), end[1].toDouble()))
            // The listener is registered before drivingSearch so the result reaches
            // onGetDrivingRouteResult.
            routePlanSearch.setOnGetRoutePlanResultListener(this)
            routePlanSearch.drivingSearch(DrivingRoutePlanOption().from(startNode).to(endNode))
        } catch (e: Exception) {
        }
    }


    override fun createPresenter(): EOAlPre {
        return EOAlPre()
    }

    private fun showWindows(openTag: Int) {
        when (openTag) {
            0 -> addFragmentView(R.id.e_o_a_fragment, EOAFragment.insctence)
            1 -> addFragmentView(R.id.e_o_a_fragment, TCCXqingFragment.insctence)
        }
    }

    /**
     * Only the back arrow is handled, and it behaves like the system back key.
     */
    override fun onClick(v: View?) {
        when (v) {
            activity_e_o_a_arrow_lefet_finsh -> {
                onBackPressed()
            }
        }
    }

    override fun getView(): Int {
        return R.layout.activity_end_of_accomplis
    }

    /**
     * Only a driving search is issued, so the walking, transit, indoor and biking callbacks are
     * left empty.
     */
    override fun onGetWalkingRouteResult(p0: WalkingRouteResult?) {
    }

    override fun onGetMassTransitRouteResult(p0: MassTransitRouteResult?) {
    }

    override fun onGetTransitRouteResult(p0: TransitRouteResult?) {
    }

    override fun onGetDrivingRouteResult(p0: DrivingRouteResult?) {
        // A null result or a null routeLines list shows a "route not found" toast and draws
        // nothing.
        if (p0?.routeLines == null) {
            ToastUtils.showShortToast(this, "未找到线路")
            return
        }

        // Only the first of the returned route lines is drawn.
        val drivingRouteLine = p0.routeLines!![0]
        // Draw the route overlay on the main thread
        Observable.create<String> { subscriber -> subscriber.onNext("") }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<String> {
            override fun call(t: String?) {
                var overlay: DrivingRouteOverlay = DrivingRouteOverlay(endofMap)
                overlay.setData(drivingRouteLine)
                overlay.addToMap()
                overlay.zoomToSpan()
            }
        })

    }

    override fun onGetIndoorRouteResult(p0: IndoorRouteResult?) {
    }

    override fun onGetBikingRouteResult(p0: BikingRouteResult?) {
    }
}
