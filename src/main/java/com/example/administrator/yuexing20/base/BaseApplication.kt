/*
 * Application class that installs MultiDex and tracks live activities through lifecycle callbacks:
 * an activity is pushed on a stack when it is created and removed when it is destroyed. onCreate
 * initialises update checking and crash reporting, the map SDK, the database session, the image
 * picker and a process-wide uncaught-exception handler. It also loads server addresses, the token
 * and the login flag from shared preferences into companion fields. The companion fields serve as
 * global state that the rest of the app reads and writes.
 */
package com.example.administrator.yuexing20.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import android.util.Log
import com.baidu.location.BDLocation
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.example.administrator.greendao.DaoSession
import com.example.administrator.greendao.greendaoutil.GreenDaoHelpUtils
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.utils.KqwException
import com.example.administrator.yuexing20.utils.httputils.APIService
import com.example.administrator.yuexing20.utils.universalutils.GlideImageLoader
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.PickerConfig
import com.imnjh.imagepicker.SImagePicker
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import org.json.JSONObject
import java.util.Stack

class BaseApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * The last element is the most recently created activity that is still alive, which is not
     * necessarily the one in the foreground.
     */
    private val activities = Stack<Activity>()
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so classes in secondary dex files can load during startup.
        MultiDex.install(this)
    }

    /**
     * Returns the live stack itself, so changes made by callers alter the tracking.
     */
    fun getgetActivityStack(): Stack<Activity> {
        return activities
    }

    /**
     * 添加Activity到堆栈
     */
    private fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * 移除ActivityStack堆栈中指定的Activity
     *
     * @param activity
     */
    private fun removeActivity(activity: Activity?) {
        if (activity != null)
            // Stack.remove drops the first equal entry and does nothing if the activity is absent.
            activities.remove(activity)
    }

    /**
     * 结束指定的Activity
     *
     * @param activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            // The activity leaves the stack before finish, so the later onActivityDestroyed
            // removal finds nothing to remove.
            removeActivity(activity)
            activity.finish()
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun getCurrentActivity(): Activity {
        // lastElement throws NoSuchElementException when the stack is empty, for example before
        // any activity has been created.
        return activities.lastElement()
    }
    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishActivity() {
        // Finishes the top of the stack, with the same empty-stack exception as
        // getCurrentActivity.
        val activity = activities.lastElement()
        finishActivity(activity)
    }

    override fun onCreate() {
        super.onCreate()
        // The companion fields are set first, so the initialisation below and any other code can
        // read them.
        insctence = this
        handler = Handler()
        context = applicationContext

        //Bugly测试,自动更新,捕获运行异常

        com.tencent.bugly.beta.Beta.autoInit = true
        // These Beta settings must be in place before Bugly.init further down. The upgrade period
        // is 60 × 1000 = 60000 ms, and the start delay is 3000 ms.
        com.tencent.bugly.beta.Beta.autoCheckUpgrade = true
//设置每隔60秒自动检查升级信息,单位毫秒
        com.tencent.bugly.beta.Beta.upgradeCheckPeriod = 60 * 1000
//设置启动延时为3秒
        com.tencent.bugly.beta.Beta.initDelay = 3 * 1000
        com.tencent.bugly.beta.Beta.largeIconId = R.mipmap.icon
        com.tencent.bugly.beta.Beta.smallIconId = R.mipmap.icon
        com.tencent.bugly.beta.Beta.defaultBannerId = R.mipmap.icon
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true

        //指定要检查升级的Activity
        Beta.canShowUpgradeActs.add(MainActivity::class.java)

        //SDK初始化
        Bugly.init(this, APP_ID, false)

        //百度地图
        SDKInitializer.initialize(applicationContext)
        // Map coordinates are handled in the BD09LL system.
        SDKInitializer.setCoordType(CoordType.BD09LL)
        SDKInitializer.setHttpsEnable(true)
        // onCreate runs on the main thread, so this records the main thread's id.
        mainThreadId = android.os.Process.myTid()
        //数据库test
        daoSession = GreenDaoHelpUtils.singleTon.getmDaoSession()
        // From here on, every newly created activity is pushed onto the stack and removed when it
        // is destroyed.
        registerActivityLifecycleCallbacks(this)
        // Any exception not caught on any thread now goes to the KqwException instance.
        Thread.setDefaultUncaughtExceptionHandler(KqwException.getInstance(this))
        IP = if (SharedPreferenceUtil.readFromPreference(context, "IP").isNullOrEmpty()) IP else SharedPreferenceUtil.readFromPreference(context, "IP")!!
        webIP = if (SharedPreferenceUtil.readFromPreference(context, "WebIP").isNullOrEmpty()) "http://tm.host.example" else SharedPreferenceUtil.readFromPreference(context, "WebIP")!!
        APIService.httpsGongXiang = if (SharedPreferenceUtil.readFromPreference(context, "GongXiangIP").isNullOrEmpty()) APIService.httpsGongXiang else SharedPreferenceUtil.readFromPreference(context, "GongXiangIP")!!
        token = if (SharedPreferenceUtil.readFromPreference(context, "token").isNullOrEmpty()) "123456" else SharedPreferenceUtil.readFromPreference(context, "token")!!
       // The login flag comes straight from preferences, with no fallback.
       isLogIn = SharedPreferenceUtil.readBooleanFromPreference(context, "isLogIn")
        //初始化图片加载器，并初始化框架
        val builder = PickerConfig.Builder()
        // The image picker is given the application context and a Glide-based loader.
        SImagePicker.init(builder.setAppContext(insctence)
                .setImageLoader(GlideImageLoader())
                .build())
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so this unregister
        // should not be relied on with real devices.
        unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.i("Activity", "onActivitySaveInstanceState" + activity + "====" + outState)
    }


    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var insctence: BaseApplication
        //上下文
        lateinit var context: Context
        //当前线程的Id
        var mainThreadId: Int = 0
        //GreendDao数据库
        var daoSession: DaoSession? = null

        var appId = ""

        //首页发现数据
        var findList: MutableList<FindListEnt>? = null
        //搜索条件数据
        var findListJson: JSONObject? = null
        /**
         * Created in onCreate on the main thread, so anything posted to it runs on the main
         * looper.
         */
        var handler: Handler? = null
        /**
         * IP and webIP are defaults that onCreate replaces with stored preference values when
         * those are present.
         */
        var IP = "http://api.host.example"
        var webIP = "http://tm.host.example"
        var tabTag = ""
        var tabServiceTag = -1
        var tabServiceTypeTag = -1
        var isTabTag = true
        var renZhengTag = false
        var verificationTag = ""
        var isLogIn: Boolean = false
        var token = "123456"
        var isOrderTag = false
        var webUrl: String? = ""
        var getVersionTag = true
        var bdLocation: BDLocation? = null

        var APP_CHANNEL = "DEBUG"
        //        Bugly
        var APP_ID = "YOUR_BUGLY_APP_ID"
    }


}
