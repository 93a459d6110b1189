/*
 * Base screen class that pairs each activity with a presenter of type T, which is given the
 * activity as its view V. onCreate hides the title, colours the status and navigation bars, sets
 * the layout from getView, creates and attaches the presenter, then calls initView and initData in
 * that order. onDestroy detaches the presenter. onResume and onPause set up and tear down the
 * shared logging-in dialog, and the remaining helpers start activities and swap fragments.
 */
package com.example.administrator.yuexing20.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.Window
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.github.zackratos.ultimatebar.UltimateBar

/**
 * Subclasses must implement V themselves, because onCreate hands this activity to the presenter as
 * its view.
 */
abstract class BaseActivity<V, T : BasePresenter<V>> : FragmentActivity(), View.OnClickListener {
    var mPresenter: T? = null
    lateinit var activity: Activity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires this before setContentView, which is why it comes ahead of the layout
        // call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//去除应用程序的标题
        activity = this
        UltimateBar.newColorBuilder()
                .statusColor(UiUtils.getColor(R.color.colr_21))//设置状态栏颜色
                .applyNav(true)//是否应用到导航栏
                .navColor(UiUtils.getColor(R.color.mainTopBg))//导航栏颜色
                .build(this)
                .apply()
        // A MainActivity that was only brought to the front finishes here before any layout or
        // presenter exists, so mPresenter stays null and onDestroy relies on its safe call.
        if (javaClass.getSimpleName() == MainActivity::class.java.getSimpleName()) {
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                finish()
                return
            }
        }
        setContentView(getView())
        // The presenter is created and attached before initView and initData, so both can already
        // call it.
        mPresenter = createPresenter()
        // The activity is cast to V unchecked, so a wrong V fails only when the presenter uses
        // the view.
        mPresenter?.attachView(this as V)
        initView()
        initData()

    }

    override fun onResume() {
        super.onResume()
        // tag lives in the companion, so it holds the simple class name of whichever BaseActivity
        // resumed last.
        tag = javaClass.getSimpleName().toString() //获取运行对应Activity
       // initLoginingDlg is called with this activity when no dialog exists, and again whenever
       // the dialog is not showing.
       if (InitLoginingDlg.mLogIningDlg == null) {
            InitLoginingDlg.initLoginingDlg(this)
        }
        if (!InitLoginingDlg.isShowing) {
            InitLoginingDlg.initLoginingDlg(this)
        }
        ToastUtils.unToast()
    }

    override fun onPause() {
        super.onPause()
        // Pausing closes a visible dialog and then un-initialises it, so the next resumed activity
        // sets it up again for itself.
        if (InitLoginingDlg.isShowing) {
            InitLoginingDlg.closeLoginingDlg()
        }
        InitLoginingDlg.unInitLoginingDlg()

    }

    protected abstract fun getView(): Int
    protected abstract fun initView()
    protected abstract fun initData()
    abstract fun createPresenter(): T

    fun showToast(msg: String?) {
        // A null or empty message falls back to a fixed network-error text, so showToast("") still
        // shows something.
        val tempMsg: String = if (msg.isNullOrEmpty()) "网络异常，请稍后重试" else msg!!
        ToastUtils.showShortToast(this, tempMsg)
    }


    /**
     * 页面跳转
     *
     * @param targetActivityClass 目标Activity
     * @param flags 是否在栈中新开一个 Activity 传入 true/false
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?) {
        val localIntent = Intent(this, targetActivityClass)
        if (flags) {
            // With flags true, the current task is cleared and the target becomes the only
            // activity in a new task.
            localIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (bundle != null) {
            localIntent.putExtras(bundle)
        }
        startActivity(localIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
    }


    /**
     * Same as the other openActivity, but the target's result comes back to onActivityResult under
     * the given request code.
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, code: Int, bundle: Bundle?) {
        val localIntent = Intent(this, targetActivityClass)
        if (flags) {
            localIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (bundle != null) {
            localIntent.putExtras(bundle)
        }
        startActivityForResult(localIntent, code)
    }

    fun uploadFragmentView(framLayoutId: Int, instance: Fragment, isBackSta: Boolean) {
        // A fragment not yet added replaces whatever is in the container; one already added is
        // only shown. commitAllowingStateLoss lets this run after state is saved, at the cost of
        // the change possibly being lost on restore.
        if (!instance.isAdded) {  // 如果没有添加进去
            val mFragmentManager = supportFragmentManager // 得到FragmentManager
            val trx = mFragmentManager.beginTransaction() // 开启一个Fragment事务
            trx.replace(framLayoutId, instance) // 添加,参数一是Fragment的布局ID,参数2是需要显示的Fragment
            if (isBackSta) {
                // Recording the replace on the back stack lets the back button undo it.
                trx.addToBackStack(null)
            }
            trx.commitAllowingStateLoss()                       // 提交事务
        } else {
            supportFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    /**
     * Unlike uploadFragmentView, add places the fragment alongside the ones already in the
     * container without removing them.
     */
    fun addFragmentView(framLayoutId: Int, instance: Fragment) {
        if (!instance.isAdded) {  // 如果没有添加进去
            val mFragmentManager = supportFragmentManager // 得到FragmentManager
            mFragmentManager.beginTransaction().add(framLayoutId, instance).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }


    companion object {
        var tag: String? = null
    }

}
