/*
 * Runs the main screen: it fetches the service types for the user's city, shows them as tabs, and
 * lets each tab either start a repeating nearby search or open another fragment or activity. Each
 * request has two overloads that talk to the shared presenter. One builds a JSONObject from the
 * location and tab state kept in BaseApplication. The other takes the HttpInEnty reply, and the
 * nearby searches post their results over EventBus to TailoredFragment with code 503. The tab row
 * is built from a cached service list if one exists; otherwise a two-second loop waits for a city
 * fix before requesting the list. onResume checks GPS and permissions and binds MyHuiFuService,
 * and onPause stops polling and unbinds, so the two must stay paired.
 */
package com.example.administrator.yuexing20

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch
import com.baidu.mapapi.utils.poi.PoiParaOption
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.activity.activity.PermissionsActivity
import com.example.administrator.yuexing20.activity.activity.PersonalActivity
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.XiaoXiActivity
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.MainCon
import com.example.administrator.yuexing20.activity.presenter.MainlInPre
import com.example.administrator.yuexing20.adapter.OnRecycleritmeClickListener
import com.example.administrator.yuexing20.adapter.PopReAdapter
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.CarSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.ConfirmTaxiFragment
import com.example.administrator.yuexing20.fragment.fragment.EVSharingFragment
import com.example.administrator.yuexing20.fragment.fragment.PathPlanningFragment
import com.example.administrator.yuexing20.fragment.fragment.RentalCarFragment
import com.example.administrator.yuexing20.fragment.fragment.ShunFengCheFragment
import com.example.administrator.yuexing20.fragment.fragment.TailoredFragment
import com.example.administrator.yuexing20.fragment.fragment.YoHuZhiNanFragment
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.service.MyHuiFuService
import com.example.administrator.yuexing20.utils.PermissionsChecker
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.IsShowManagerListenner
import com.example.administrator.yuexing20.utils.uiutils.PopWindowManager
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils

import java.util.concurrent.TimeUnit

import kotlin.system.exitProcess

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * Serves as its own presenter view, tab listener, popup item listener and location listener, so
 * every callback lands on this instance and shares the fields below.
 */
class MainActivity : BaseActivity<MainCon.IView, MainlInPre>(), TabLayout.OnTabSelectedListener, OnRecycleritmeClickListener, MainCon.IView, BDLocationListener {

    /**
     * Request code for PermissionsActivity. Its value 0 is also the code used to open
     * PersonalActivity, so onActivityResult's requestCode == 0 branch runs after either screen
     * returns.
     */
    private var REQUEST_CODE: Int = 0
    /**
     * The popup's adapter, window and grid are created together on the first showPop and then
     * reused; the null checks there decide whether to build or just reshow.
     */
    private var adapter: PopReAdapter? = null
    private var popupWindow: PopWindowManager? = null
    private var view: RecyclerView? = null
    /**
     * Rebuilt on every onResume together with a new connection object.
     */
    private lateinit var MyHuiFuServiceIntent: Intent
    /**
     * The two-second start-up loop. It is assigned only when no cached service list exists, which
     * is why onDestroy checks isInitialized before using it.
     */
    private lateinit var subscribe: Subscription
    /**
     * The current five-second nearby poll. It is replaced by each startFindAroundSearch and
     * cancelled by stopFindAroundSearch.
     */
    private var subscription: Subscription? = null
    /**
     * Filled by the service-type reply; the start-up loop's takeUntil test reads it to know when
     * to stop.
     */
    private var data: MutableList<FindListEnt>? = null
    private lateinit var mLocClient: LocationClient
    private var mPermissionsChecker: PermissionsChecker? = null
    private var builder: PopWindowManager.Builder? = null
    private var findAroundSearch: JSONObject? = null
    private lateinit var myHuiFuService: MyServiceConnection
    /**
     * Time of the last unanswered Back press. It starts at creation time, so a Back press within
     * 2000 ms of the activity being created exits at once.
     */
    private var mExitTime: Long? = System.currentTimeMillis()
    /**
     * Set by onAttachFragment only when one of the listed fragment singletons attaches; other
     * fragments leave the previous value.
     */
    private var mainFragment: Fragment? = null
    /**
     * Service entities in tab order, so index i is tab i. The popup grid is built from it, which
     * lets a grid position select the matching tab.
     */
    private var array: Array<FindListEnt> = arrayOf()
    private var findParkList: JSONObject? = null

    //搜索
    override fun findShareCarNearbyList(): JSONObject {
        // Builds the shared-car search from the last fix. If BaseApplication.bdLocation is null,
        // string concatenation makes the center the text "null,null", and a null city removes the
        // areaName key, because JSONObject.put with a null value drops the mapping.
        val json = JSONObject()
        json.put("source", "2")
        json.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        json.put("areaName", BaseApplication.bdLocation?.city)
        json.put("center", "" + BaseApplication.bdLocation?.latitude + ',' + BaseApplication.bdLocation?.longitude)
        return json
    }

    override fun findShareCarNearbyList(t: HttpInEnty<FindAroundSearchEnt>) {
        // Every branch posts to TailoredFragment with code 503, as the other nearby searches do.
        // Only a 200 reply has its coordinates split, and a non-200 reply also shows the server
        // message.
        if (t.code == 200) {
            if (t.data!!.findShareCarNearbyList!!.isEmpty()) {
                ToastUtils.showShortToast(this@MainActivity, "周边暂无共享汽车")
                t.data!!.findShareCarNearbyList = ArrayList()
                EventBusUtils.post(t.data!!.findShareCarNearbyList, "TailoredFragmentTag", 503)
                return
            }

            // Each coordinatePoint is read as "latitude,longitude"; for example "39.91,116.40"
            // gives latitude 39.91 and longitude 116.40. An entry with a null or comma-less point
            // throws inside the try and is left without coordinates, while the rest of the list is
            // still processed.
            for (ent in t.data!!.findShareCarNearbyList!!) {
                try {
                    val coordinatePoint = ent!!.coordinatePoint!!.split(",").toTypedArray()
                    ent!!.latitude = coordinatePoint[0]
                    ent!!.longitude = coordinatePoint[1]
                } catch (e: Exception) {
                }

            }
            EventBusUtils.post(t.data!!.findShareCarNearbyList, "TailoredFragmentTag", 503)
        } else {
            EventBusUtils.post(t.data!!.findShareCarNearbyList, "TailoredFragmentTag", 503)
            ToastUtils.showShortToast(this@MainActivity, t.msg)
        }
    }


    /**
     * Keeps the latest fix in BaseApplication, where every request builder and the route planner
     * read it. A null callback is ignored, so the previous fix stays in use.
     */
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        if (bdLocation == null) {
            return
        }
        BaseApplication.bdLocation=bdLocation
    }

    override fun getVersions(): JSONObject {
        val json = JSONObject()
        try {
            // Sends the installed versionCode as num. If the package lookup throws, the exception
            // is swallowed and the JSON is returned with only the keys set before the failure.
            json.put("num", BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionCode)
            json.put("versionType", "andriod")
            json.put("userType", "passenger")
        } catch (e: Exception) {
        }

        return json
    }

    override fun getVersions(t: HttpInEnty<Data>) {
        // Cleared on any reply, whatever its code, so initData does not ask again. Only a 200
        // reply opens the dialog, which cannot be dismissed by tapping outside; Confirm passes the
        // reply's versions.url, when present, to getinstallAppIntent.
        BaseApplication.getVersionTag = false
        if (t.code == 200) {
            AlertDialog.Builder(this).setTitle("提示").setCancelable(false)
                    .setMessage(t.msg + "\r\n" + "如安装不成功，请先下载安装包,卸载老版本重新安装").setPositiveButton("确认") { dialog, _ -> dialog.dismiss(); t.data?.versions?.url?.let { getinstallAppIntent(it) } }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.create().show()
        }
    }

    /**
     * This targets the stock browser class explicitly. On devices without it, any app that
     * handles the URL is used instead.
     */
    private fun getinstallAppIntent(url: String) {
        val intent = Intent()
        intent.data = Uri.parse(url)
        intent.action = Intent.ACTION_VIEW
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            intent.component = null
            startActivity(intent)
        }
    }

    /**
     * Builds, but does not start, an ACTION_DELETE request for the given package, addressed
     * through a package: URI and flagged to open in a new task.
     */
    private fun getUninstallAppIntent(packageName: String): Intent {
        val intent = Intent(Intent.ACTION_DELETE)
        intent.data = Uri.parse("package:" + packageName)
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun findAroundSearch(t: HttpInEnty<FindAroundSearchEnt>) {
        // On a non-200 reply nothing is posted and no toast appears. On 200, an empty result gets
        // a toast whose wording depends on the current tab name, and the list is then posted under
        // 503 as usual.
        if (t.code == 200) {
            if (t.data?.dataArray!!.isEmpty()) {
                t.data?.dataArray=ArrayList()
                when (BaseApplication.tabTag) {
                    "跑腿代购" -> ToastUtils.showShortToast(this@MainActivity, "周边暂无代购")
                    "代驾" -> {
                        ToastUtils.showShortToast(this@MainActivity, "周边暂无代驾")
                    }
                    "停车场" -> {
                        ToastUtils.showShortToast(this@MainActivity, "周边暂无停车场")
                    }
                    else -> {
                        ToastUtils.showShortToast(this@MainActivity, "周边暂无车辆")
                    }
                }
            }
            EventBusUtils.post(t.data!!.dataArray, "TailoredFragmentTag", 503)
        }
    }

    override fun findAroundSearch(): JSONObject {
        // Rebuilt on each call, so every poll tick sends the current tab's serviceTypeId and the
        // newest location.
        findAroundSearch = JSONObject()
        findAroundSearch?.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        findAroundSearch?.put("center", "" + BaseApplication.bdLocation?.latitude + ',' + BaseApplication.bdLocation?.longitude)
        return findAroundSearch!!
    }

    //找停车场
    override fun findParkList(): JSONObject {
        // The position is sent as latitude then longitude, and token carries the current tab name;
        // a null fix gives "null,null" as in the other builders.
        findParkList = JSONObject()
        findParkList?.put("longitudeAndLatitude", "" + BaseApplication.bdLocation?.latitude + ',' + BaseApplication.bdLocation?.longitude)
        findParkList?.put("token", BaseApplication.tabTag)
        findParkList?.put("sin", 0)
        return findParkList!!
    }

    override fun findParkList(t: HttpInEnty<List<TingCheBaseEnt>>) {
        // Converts each parking result into FindAroundSearchEnt.dataArrayEnt, so TailoredFragment
        // gets the same element type under code 503 as for the other searches. A non-200 reply
        // posts nothing.
        if (t.code == 200) {
            var parkList: ArrayList<FindAroundSearchEnt.dataArrayEnt>? = null
            val data = t.data
            if (data!!.isEmpty()) {
                parkList = ArrayList()
                ToastUtils.showShortToast(this@MainActivity, "周边暂无停车场")
            } else {
                try {
                    parkList = ArrayList()
                    val size = data.size
                    for (i in 0..size - 1) {
                        // lonAndLat is parsed longitude first: "116.40,39.91" gives longitude
                        // 116.40 and latitude 39.91. A null park or a value without a comma
                        // throws, and the catch below then replaces the whole list with an empty
                        // one, so one bad entry empties the result.
                        val coordinatePoint = data[i].park?.lonAndLat!!.split(",").toTypedArray()
                        val ent = FindAroundSearchEnt.dataArrayEnt()
                        ent.latitude = coordinatePoint[1]
                        ent.longitude = coordinatePoint[0]
                        ent.id = data[i].park?.id
                        ent.freeParkSpace = data[i].park?.freeParkSpace
                        ent.overtimeFee = data[i].park?.overtimeFee
                        ent.parkName = data[i].park?.parkName
                        ent.lonAndLat = data[i].park?.lonAndLat
                        ent.freeTime = data[i].park?.freeTime
                        parkList!!.add(ent)
                    }
                } catch (e: Exception) {
                    parkList = ArrayList()
                }

            }
            EventBusUtils.post(parkList, "TailoredFragmentTag", 503)
        }
    }

    //查询所有服务类型
    override fun findServiceTypeList(t: HttpInEnty<List<FindListEnt>>) {
        // The loading dialog opened by the start-up loop is closed on every reply, even a failed
        // one.
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            // An empty list leaves data unset, so the start-up loop's takeUntil test stays false
            // and the list is requested again on the next tick.
            if (t.data!!.isEmpty()) {
                ToastUtils.showShortToast(this@MainActivity, "该城市暂无服务")
                return
            }
            // isTabTag is set by the start-up loop and cleared below, so one loop tick builds the
            // tabs once even if several replies arrive.
            if (BaseApplication.isTabTag) {
                val json = JSONObject()
                for (ent in t.data!!) {
                    // Maps each service name to its id, so later code can look up an id by name.
                    json.put(ent.serviceName, ent.id)
                }
                BaseApplication.findList = t.data as MutableList<FindListEnt>
                BaseApplication.findListJson = json
                // Stops the two-second start-up loop now that a list has arrived.
                subscribe.unsubscribe()
                data = BaseApplication.findList!!
                // array is filled in the same order the tabs are added, keeping array[i] and tab i
                // in step for the popup grid.
                array = Array(data!!.size) { FindListEnt() }
                var i = 0
                for (ent in data!!) {
                    array[i] = ent
                    val tab = findViewById<TabLayout>(R.id.tab).newTab()
                    tab.tag = ent
                    tab.text = ent.serviceName
                    findViewById<TabLayout>(R.id.tab).addTab(tab)
                    i++
                }
                // tabServiceTag is -1 until a tab has been selected, so only a first load forces
                // tab 0.
                if (BaseApplication.tabServiceTag == -1) {
                    val tabAt = findViewById<TabLayout>(R.id.tab).getTabAt(0)
                    tabAt!!.select()
                }
                BaseApplication.isTabTag = false
            }
        }
    }
    override fun findServiceTypeList(): JSONObject {
        // Sends only the current city. With no fix the key is dropped, because a null value is not
        // stored.
        val json = JSONObject()
        json.put("areaNme", BaseApplication.bdLocation?.city)
        return json
    }

    /**
     * Errors reported to the view are ignored here.
     */
    override fun err(t: String) {

    }

    /**
     * Returns the presenter held in the companion, so the same presenter instance is used by every
     * MainActivity instance.
     */
    override fun createPresenter(): MainlInPre {
        return mainlInPre
    }

    override fun getView(): Int {
        return R.layout.activity_main
    }

    override fun initData() {
        // The version check runs once per start, until a reply clears the flag.
        if (BaseApplication.getVersionTag) mainlInPre.getVersions(this)
    }

    /**
     * Only logs the action of each broadcast. initReceiver registers it for package add, remove
     * and replace broadcasts.
     */
    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Log.i("onReceive", "=================广播内容：" + intent?.action)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed. It is first offered to the user-guide listener while
        // BaseApplication.webUrl is not the fixed list page; a null webUrl throws inside the try,
        // and the press falls through to the exit logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (!BaseApplication.webUrl!!.contains("http://v.host.example/competition/list/5.jhtml") && yongHuZhiNanLisners != null) {
                    yongHuZhiNanLisners?.addYongHuZhiNanLisner()
                    return true
                }
            } catch (e: Exception) {
            }

            // Two presses within 2000 ms kill the process. For example, a press at 10000 stores
            // that time and shows a toast; a press at 11500 gives 1500 and exits, while one at
            // 12600 gives 2600 and just re-arms.
            if (System.currentTimeMillis() - mExitTime!! <= 2000) {
                exitProcess(0)
            } else {
                mExitTime = System.currentTimeMillis()
                ToastUtils.showShortToast(this@MainActivity, "再按一次退出程序")
            }
            return true
        }

        // Keys other than Back go to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancels the poll but keeps the reference, so calling it again is harmless.
     */
    private fun stopFindAroundSearch() {
        subscription?.unsubscribe()
    }

    //每5秒轮询一次周边数据
    private fun startFindAroundSearch(findAroundSearchTag: Int) {
        // Cancels any running poll first, so at most one poll is active. interval emits at 0 s and
        // then every 5 s; tag 0 requests the general nearby search, 1 the parking list and 2
        // shared cars, and any other tag ticks without a request.
        subscription?.unsubscribe()
        // No observeOn is applied, so onNext runs on the new thread and the presenter calls start
        // off the main thread. Errors are swallowed, and an error ends the interval.
        subscription = Observable.interval(0, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {

                    }

                    override fun onNext(t: Long?) {
                        if (findAroundSearchTag == 0) {
                            mainlInPre.findAroundSearch(this@MainActivity)
                        }
                        if (findAroundSearchTag == 1) {
                            mainlInPre.findParkList(this@MainActivity)
                        }
                        if (findAroundSearchTag == 2) {
                            mainlInPre.findShareCarNearbyList(this@MainActivity)
                        }
                    }
                })
    }

    /**
     * Reselecting the current tab does nothing, so it neither restarts nor stops polling.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The name, position and id are stored in BaseApplication before dispatch, because the
        // request builders and later result handling read them from there.
        var ent = tab!!.tag as FindListEnt
        BaseApplication.tabTag = ent.serviceName
        BaseApplication.tabServiceTag = tab.position
        BaseApplication.tabServiceTypeTag = ent.id
        // Tabs backed by nearby data start a poll mode and show TailoredFragment with a fragment
        // tag and an EventBus code: 530/501 with mode 0, 531/502 with parking mode 1, 533/505 with
        // shared-car mode 2, 532/504 with mode 0, and 534/506 without polling. Other tabs stop
        // polling and swap in their own fragment or screen.
        when (ent.serviceName) {
            "专车" -> {
                startFindAroundSearch(0)
                uploadTailoredFragment(530, 501)
            }
            "代驾" -> {
                startFindAroundSearch(0)
                uploadTailoredFragment(530, 501)
            }
            "出租车" -> {
                startFindAroundSearch(0)
                uploadTailoredFragment(530, 501)
            }
            "停车场" -> {
                startFindAroundSearch(1)
                uploadTailoredFragment(531, 502)
            }
            "汽车租赁" -> {
                stopFindAroundSearch()
                uploadFragmentView(R.id.fragment_layout, RentalCarFragment.insctence, false)
            }
            "的盟共享" -> {
                // Forces serviceTypeId to 2 for this tab, overriding the tab's own id, before the
                // shared-car poll reads it.
                BaseApplication.tabServiceTypeTag=2
                startFindAroundSearch(2)
                uploadTailoredFragment(533, 505)
            }
            "的盟电单" -> {
                stopFindAroundSearch()
                uploadTailoredFragment(534, 506)
            }
            "跑腿代购" -> {
                startFindAroundSearch(0)
                uploadTailoredFragment(532, 504)
            }
            "顺风车" -> {
                stopFindAroundSearch()
                uploadFragmentView(R.id.fragment_layout, ShunFengCheFragment.insctence, false)
            }
            "公交" -> {
                stopFindAroundSearch()
                uploadFragmentView(R.id.fragment_layout, PathPlanningFragment.insctence, false)
            }
            "全城旅游" -> {
                stopFindAroundSearch()
                // 创建LatLng对象
                val ptCenter = LatLng(BaseApplication.bdLocation?.latitude!!, BaseApplication.bdLocation?.longitude!!)

                // Searches the keyword 景点 within 10000 around the current fix and shows the result
                // in the Baidu Map client.
                val para = PoiParaOption().key("景点").center(ptCenter).radius(10000)
                // 周边景点检索(跳转到百度地图客户端,展示结果)
                try {
                    BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(para, this)
                    // After the external search is launched, tab 0 is selected so the screen is
                    // back on the first tab on return. If the launch throws, the selection stays
                    // on this tab.
                    findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            "投票" -> {
                stopFindAroundSearch()
                // Without a login the login screen opens and the tab stays selected; onResume then
                // loads the vote fragment, because tabTag is still 投票.
                if (BaseApplication.isLogIn) {
                    uploadFragmentView(R.id.fragment_layout, YoHuZhiNanFragment.insctence.apply {
                        val bundle = Bundle()
                        bundle.putString("orderType", "投票")
                        bundle.putInt("YoHuZhiNanFragmentTag", 0)
                        arguments = bundle
                    }, false)
                } else {
                    openActivity(LogInActivity::class.java, false, null)
                }
            }
            "出行规划"->{
                stopFindAroundSearch()
                val bundle = Bundle()
                bundle.putInt("SearchActivityTag", 1001)
                // Request 101 is handled in onActivityResult, which plans a driving route to the
                // place picked in SearchActivity.
                openActivity(SearchActivity::class.java, false, 101, bundle)
            }else->{
                stopFindAroundSearch()
                ToastUtils.showShortToast(this, "没有该类型")
            }
        }
    }

    override fun onAttachFragment(fragment: Fragment?) {
        super.onAttachFragment(fragment)
        // Remembers the last attached fragment that is one of these singletons; any other fragment
        // keeps the earlier value.
        mainFragment = when (fragment) {
            TailoredFragment.insctence -> fragment
            EVSharingFragment.insctence -> fragment
            EVSharingFragment.insctence -> fragment
            ShunFengCheFragment.insctence -> fragment
            PathPlanningFragment.insctence -> fragment
            CarSharingFragment.insctence -> fragment
            RentalCarFragment.insctence -> fragment
            ConfirmTaxiFragment.insctence -> fragment
            else -> mainFragment
        }
    }

    /**
     * Held on the class rather than on an instance, so the presenter, the listener and the
     * permission list outlive any one activity. insctence is set in initView and cleared in
     * onDestroy.
     */
    companion object {
        var mainlInPre:MainlInPre=MainlInPre()
        var insctence: MainActivity? = null

        /**
         * The user-guide listener gets first chance at Back presses and at activity results that
         * carry an Intent.
         */
        var yongHuZhiNanLisners:YongHuZhiNanLisner?=null
        fun setYongHuZhiNanLisner(yongHuZhiNanLisner: YongHuZhiNanLisner){
            this.yongHuZhiNanLisners=yongHuZhiNanLisner
        }

        /**
         * These permissions are checked on resume and after the GPS settings screen returns; any
         * missing one opens PermissionsActivity.
         */
        var PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    private fun uploadTailoredFragment(tag: Int, code: Int) {
        // The singleton fragment gets its mode tag as arguments before being shown, and an empty
        // list is then posted under the mode code before the poll's first 503 reply.
        uploadFragmentView(R.id.fragment_layout, TailoredFragment.insctence.apply {
            val bundle = Bundle()
            bundle.putInt("TailoredFragmentTag", tag)
            arguments = bundle
        }, false)
        EventBusUtils.post(ArrayList<FindListEnt>(), "TailoredFragmentTag", code)
    }

    override fun onClick(v: View?) {
        // Each button is matched by comparing the clicked view with the view found by id. The
        // finish button shows TailoredFragment with tag 530 and code 501 and restarts the mode-0
        // poll.
        if (v == findViewById<ImageView>(R.id.main_image_finsh)) {
            uploadTailoredFragment(530, 501)
            startFindAroundSearch(0)
        } else if (v == findViewById<ImageView>(R.id.main_home_menu)) {
            if (BaseApplication.isLogIn) {
                openActivity(PersonalActivity::class.java, false, 0, null)
                // Leaving from the vote tab puts the screen back on tab 0 with code 501 and the
                // mode-0 poll.
                if (BaseApplication.tabTag == "投票") {
                    var  tabAt = findViewById<TabLayout>(R.id.tab).getTabAt(0)!!
                    tabAt.select()
                    EventBusUtils.post(ArrayList<FindListEnt>(), "TailoredFragmentTag", 501)
                    startFindAroundSearch(0)
                }
            } else {
                openActivity(LogInActivity::class.java, false,  null)
            }
        } else if (v == findViewById<ImageView>(R.id.main_home_mesg)) {
            if (BaseApplication.isLogIn) {
                openActivity(XiaoXiActivity::class.java, false, 0, null)
            } else {
                openActivity(LogInActivity::class.java, false,null)
            }
        } else if (v == findViewById<ImageView>(R.id.showpop_iv)) {
            showPop()
        } else if (v == findViewById<ImageView>(R.id.sweep)) {
        }
    }

    private fun showPop() {
        // The popup is built once; later calls only show it again at the same anchor.
        if (builder == null || popupWindow == null) {
            builder = PopWindowManager.Builder(this@MainActivity)
            builder!!.setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
            builder!!.setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
            builder!!.setContentView(R.layout.showtype_poplayout)
            builder!!.setFouse_2(true)
            popupWindow = builder!!.builder()
            view = popupWindow!!.getItemView(R.id.pop_recyclerview) as RecyclerView?
            popupWindow!!.showAsLaction(findViewById<ImageView>(R.id.showpop_iv))
            // A three-column grid with vertical and horizontal dividers; each cell is one entry of
            // array, so cell positions match tab positions.
            view!!.layoutManager = GridLayoutManager(this@MainActivity, 3) as RecyclerView.LayoutManager
            view!!.addItemDecoration(DividerItemDecoration(this@MainActivity, DividerItemDecoration.VERTICAL))
            view!!.addItemDecoration(DividerItemDecoration(this@MainActivity, DividerItemDecoration.HORIZONTAL))
            adapter = PopReAdapter(this@MainActivity, array)
            view!!.adapter = adapter
            adapter!!.setOnItemClickListener(this@MainActivity)
            // Code 50 hides the tab row and shows the all label, and 51 from the dismiss hook
            // restores them. mainactivityEvent acts on them only when the tag equals this class's
            // simple name.
            EventBusUtils.post(50, BaseActivity.Companion.tag!!)
            popupWindow!!.setShowManagerListenner(object : IsShowManagerListenner {
                override fun dismiss() {
                    EventBusUtils.post(51, BaseActivity.Companion.tag!!)
                }
            })
        } else {
            popupWindow!!.showAsLaction(findViewById<ImageView>(R.id.showpop_iv))
        }

    }

    override fun onItemClickListener(view: View) {
        // Grid position equals tab index, because array and the tabs share one order. Selecting
        // the tab runs onTabSelected, and dismissing the popup fires the 51 hook.
        val childAdapterPosition = this.view!!.getChildAdapterPosition(view)
        findViewById<TabLayout>(R.id.tab).getTabAt(childAdapterPosition)!!.select()
        popupWindow!!.dismiss()

    }

    override fun initView() {
        // The static instance is set first, so other code can reach this activity while it is
        // alive.
        insctence = this
        mPermissionsChecker = PermissionsChecker(this)
        findViewById<ImageView>(R.id.main_home_mesg).setOnClickListener(this)
        findViewById<ImageView>(R.id.sweep).setOnClickListener(this)
        findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(this@MainActivity)
        findViewById<ImageView>(R.id.main_home_menu).setOnClickListener(this)
        findViewById<ImageView>(R.id.main_image_finsh).setOnClickListener(this)
        findViewById<ImageView>(R.id.showpop_iv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.flish_rl).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.titile_rl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.main_a_title).visibility = View.VISIBLE
        EventBusUtils.register(this@MainActivity)
        mLocClient = LocationClient(BaseApplication.context)
        // With a cached service list, the tabs are rebuilt at once without a network call or
        // location wait.
        if (BaseApplication.findList != null) {
            array = Array(BaseApplication.findList!!.size) { FindListEnt() }
            var i = 0
            for (ent in BaseApplication.findList!!) {
                array[i] = ent
                val tab = findViewById<TabLayout>(R.id.tab).newTab()
                tab.tag = ent
                tab.text = ent.serviceName
                findViewById<TabLayout>(R.id.tab).addTab(tab)
                i++
            }
            if (BaseApplication.tabServiceTag == -1) {
                val tabAt = findViewById<TabLayout>(R.id.tab).getTabAt(BaseApplication.tabServiceTag)
                tabAt!!.select()
            }
        } else {
            // 每2秒尝试定位并加载服务类型，直到服务类型加载完成
            subscribe = Observable.interval(0, 2, java.util.concurrent.TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(object : Func1<Long, Boolean> {
                        override fun call(t: Long?): Boolean {
                            return (data != null && data!!.isNotEmpty())
                        }
                    }).subscribe(object : Subscriber<Long>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {

                        }

                        override fun onNext(t: Long?) {
                            // Without a network connection, each tick only shows the toast, so it
                            // repeats every two seconds until a connection exists.
                            if (isNetConnectUtil.getConnectedType(this@MainActivity)) {
                                val showing = InitLoginingDlg.isShowing()
                                if(!showing){
                                    InitLoginingDlg.showLoginingDlg("正在初始化界面,请稍后",false)
                                }
                                BaiduMapUtils.openLocation(null, this@MainActivity, mLocClient, false)
                                // Arms the one-time tab build in findServiceTypeList's reply.
                                BaseApplication.isTabTag = true
                                if (BaseApplication.bdLocation != null && !BaseApplication.bdLocation?.city.isNullOrEmpty()) {
                                    BaiduMapUtils.stopLocation(null, mLocClient, this@MainActivity)
                                    mainlInPre.findServiceTypeList(this@MainActivity)
                                }
                            } else {
                                ToastUtils.showShortToast(this@MainActivity, "网络暂时不可用,无法获取城市服务")
                            }
                        }
                    })
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainactivityEvent(msg: MessageEvent<EventBusUEnt<Int>>) {
        val code = msg.msg?.data
        if (msg.msg?.what == MainActivity::class.java.simpleName) {
            if (code != null && code == 50) {
                findViewById<TextView>(R.id.quanbu_tv)?.visibility = View.VISIBLE
                findViewById<TabLayout>(R.id.tab)?.visibility = View.GONE
                findViewById<ImageView>(R.id.showpop_iv)?.setImageResource(R.mipmap.direction_down)

            } else if (code != null && code == 51) {
                findViewById<TextView>(R.id.quanbu_tv)?.visibility = View.GONE
                findViewById<TabLayout>(R.id.tab)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.showpop_iv)?.setImageResource(R.mipmap.more)

            } else if (code != null && code == 3) {
                findViewById<RelativeLayout>(R.id.flish_rl)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.titile_rl)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.main_a_title)?.visibility = View.GONE
            } else if (code != null && code == 4) {
                findViewById<RelativeLayout>(R.id.flish_rl)?.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.titile_rl)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.main_a_title)?.visibility = View.VISIBLE
            } else if (code != null && code == 903) {
                var tabAt = findViewById<TabLayout>(R.id.tab).getTabAt(0)!!
                tabAt.select()
                EventBusUtils.post(ArrayList<FindListEnt>(), "TailoredFragmentTag", 501)
                startFindAroundSearch(0)
            }
        }
    }

    private fun initReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry package: data URIs, so the filter needs this scheme to match
        // them.
        filter.addDataScheme("package")
        registerReceiver(receiver, filter)
    }

    private fun startPermissionsActivity() {
        // Passes REQUEST_CODE and every entry of PERMISSIONS; a denial comes back through
        // onActivityResult.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, *PERMISSIONS)
    }

    override fun onResume() {
        super.onResume()
        // GPS and permission checks run only on API 22 and above. With GPS off, the location
        // settings screen opens with request 3, and the permission check follows in
        // onActivityResult after it returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                    startPermissionsActivity()
                }
            } else {
                // 转到手机设置界面，用户设置GPS
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivityForResult(intent, 3)
                // 设置完成后返回到原来的界面
            }
            // Reloads the vote fragment whenever the vote tab is current, including after
            // returning from the login screen.
            if (BaseApplication.tabTag=="投票") {
                uploadFragmentView(R.id.fragment_layout, YoHuZhiNanFragment.insctence.apply {
                    val bundle = Bundle()
                    bundle.putString("orderType", "投票")
                    bundle.putInt("YoHuZhiNanFragmentTag", 0)
                    arguments = bundle
                }, false)
            }
        }
        // Binding on every resume pairs with the unbind in onPause. A new connection is created
        // each time, so onPause unbinds the one bound here.
        MyHuiFuServiceIntent = Intent(this@MainActivity, MyHuiFuService::class.java)
        myHuiFuService = MyServiceConnection()
        bindService(MyHuiFuServiceIntent, myHuiFuService, Context.BIND_AUTO_CREATE)
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the screen is hidden. onResume does not restart it; a tab selection,
        // click, event or result handler does.
        stopFindAroundSearch()
        unbindService(myHuiFuService)
    }

    override fun onDestroy() {
        insctence = null
        // subscribe exists only when initView had no cached service list, so the check avoids
        // touching an unset lateinit.
        if (::subscribe.isInitialized) subscribe.unsubscribe()
        EventBusUtils.unregister(this)
        InitLoginingDlg.unInitLoginingDlg()
        super.onDestroy()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Results with data are forwarded to the user-guide listener first, and anything it
            // throws is swallowed.
            if (yongHuZhiNanLisners != null && data != null) {
                yongHuZhiNanLisners?.addYongHuZhiNanLisner(data, requestCode, resultCode)
            }
        } catch (e: Exception) {
        }
        // A result without an Intent returns here, so the later branches, including the
        // permission-denial check, run only for results that carry data. Backing out of trip
        // planning puts the screen back on tab 0 with code 501 and the mode-0 poll.
        if (data == null) {
            when (BaseApplication.tabTag) {
                "出行规划" -> {
                    findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
                    EventBusUtils.post(ArrayList<FindListEnt>(), "TailoredFragmentTag", 501)
                    startFindAroundSearch(0)
                }
            }
            return
        }
        if (requestCode == 101) {
            val latLng = BaiduMapUtils.getLatng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
            // Route start is the current location; without a fix the user is told and no route is
            // planned. A missing coordinate extra falls back to 0.0.
            val location = BaseApplication.bdLocation
            if (location == null) {
                ToastUtils.showShortToast(this, "暂无定位信息")
            } else {
                val option = RouteParaOption().startPoint(BaiduMapUtils.getLatng(location)).startName(location.addrStr).endPoint(latLng).endName(data.getStringExtra("city"))
                try {
                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (BaseApplication.tabServiceTag != -1) {
                var tabAt = findViewById<TabLayout>(R.id.tab).getTabAt(0)!!
                tabAt.select()
            }
        }
        // A denial reported by PermissionsActivity closes this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (requestCode == REQUEST_CODE) {
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish()
                }
            }
        }
        if (requestCode == 0) {
            if (BaseApplication.tabServiceTag != -1) {
                // Reselects the stored tab after request 0 returns. If it is already the current
                // tab, TabLayout reports a reselection, which does nothing here.
                var  tabAt = findViewById<TabLayout>(R.id.tab).getTabAt(BaseApplication.tabServiceTag)!!
                tabAt.select()
            }
        }
        if (requestCode == 3) {
            // After the GPS settings screen returns, any missing permission reopens
            // PermissionsActivity.
            if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                startPermissionsActivity()
            }
        }
    }

    /**
     * On connection, reads the member id stored under "id" in preferences and passes it to
     * findMemberDuringTrip through the service's MyBinder, with this activity as the first
     * argument. The cast assumes the binder is MyHuiFuService.MyBinder. Disconnection does
     * nothing.
     */
    inner class MyServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val jsonObject = JSONObject()
            jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
            val myBinder = service as MyHuiFuService.MyBinder
            myBinder.findMemberDuringTrip(this@MainActivity, jsonObject)
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }

    }

}
