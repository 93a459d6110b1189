/*
 * Holds one process-wide dialog that shows a text message using a layout and style from resources.
 * initLoginingDlg must run first: it builds the dialog for an activity and caches its text view.
 * showLoginingDlg then sets the text and shows the dialog, and closeLoginingDlg hides it but keeps
 * it. unInitLoginingDlg dismisses and drops it, so later shows do nothing until the next init.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.app.Activity
import android.app.Dialog
import android.util.DisplayMetrics
import android.widget.TextView

import com.example.administrator.yuexing20.R

object InitLoginingDlg {

    /**
     * Reports false when no dialog has been built, so callers may ask before init or after unInit;
     * the JvmName gives Java callers the getter getShowing.
     */
    @get:JvmName("getShowing")
    val isShowing: Boolean
        get() {
            if (mLogIningDlg != null)
                return mLogIningDlg!!.isShowing
            return false
        }

    fun isShowing() = isShowing

    var mLogIningDlg: Dialog?= null
    private var text00:TextView?=null

    /**
     * Each call builds a fresh dialog tied to the given activity and overwrites both the stored
     * dialog and the cached text view.
     */
    fun initLoginingDlg(activity: Activity) {
        mLogIningDlg = Dialog(activity, R.style.loginingDlg)
        mLogIningDlg!!.setContentView(R.layout.logining_dlg)
        //获取activity的窗口管理器
        //声明一个保存屏幕信息的Dispaly类的变量
        val metrics = DisplayMetrics()
        //获得屏幕宽高保存到Display类变量中
        val windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        text00 = mLogIningDlg!!.findViewById<TextView>(R.id.text00)
    }

    fun unInitLoginingDlg() {
        if (mLogIningDlg != null) {
            mLogIningDlg!!.dismiss()
        }
        mLogIningDlg = null
    }

    /**
     * isclose decides whether a touch outside the dialog cancels it; with no dialog built the call
     * does nothing, and exceptions from dismissing or showing are ignored.
     */
    fun showLoginingDlg(text: String, isclose: Boolean) {
        try {
            if (mLogIningDlg != null) {
                mLogIningDlg!!.dismiss()
                if (text00 != null)
                    text00!!.text = text
                mLogIningDlg!!.setCanceledOnTouchOutside(isclose)
                mLogIningDlg!!.show()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Keeps the dialog object, so a later showLoginingDlg can reuse it without another init.
     */
    fun closeLoginingDlg() {
        try {
            if (mLogIningDlg != null) {
                if (mLogIningDlg!!.isShowing) {
                    mLogIningDlg!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }

        System.gc()
    }
}
