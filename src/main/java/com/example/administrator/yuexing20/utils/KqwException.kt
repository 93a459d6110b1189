/*
 * Handles uncaught exceptions by relaunching the app's launch activity and then killing the
 * current process, so each crash reaching it ends in a restart. One instance lives in the
 * companion and keeps the context from the first getInstance call; later contexts are ignored. A
 * crash whose message contains the Integer-to-Long cast text also calls
 * SharedPreferenceUtil.deletAll first.
 */
package com.example.administrator.yuexing20.utils

import android.content.Context
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

// 全局崩溃处理：发生未捕获异常时重启应用
class KqwException : Thread.UncaughtExceptionHandler {
    private var mContext: Context

    private constructor(context: Context) {
        this.mContext = context
    }

    companion object {

        private var myCrashHandler: KqwException? = null

        //单例获取handler
        @Synchronized
        fun getInstance(context: Context): KqwException {
            if (myCrashHandler == null) {
                myCrashHandler = KqwException(context)
            }

            // The elvis throw cannot fire: the field was set just above under the same lock.
            return myCrashHandler ?: throw NullPointerException()
        }
    }
    override fun uncaughtException(t: Thread, e: Throwable?) {
        // An exception with no message restarts the app the same way as the plain branch below.
        if (e?.message == null){
            mContext.startActivity(mContext.packageManager.getLaunchIntentForPackage(mContext.packageName))
            android.os.Process.killProcess(android.os.Process.myPid())
            return
        }

        //当Crash发生时，执行该函数，这里直接让应用重启（启动应用的启动Activity）
        //类型转换异常时先清空本地存储

        run {
            // Both e and its message are non-null here because of the early return above; the test
            // is a plain substring match.
            if (e != null && e.message!!.contains("java.lang.Integer cannot be cast to java.lang.Long")) {
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                mContext.startActivity(mContext.packageManager.getLaunchIntentForPackage(mContext.packageName))
                android.os.Process.killProcess(android.os.Process.myPid())
            } else {
                mContext.startActivity(mContext.packageManager.getLaunchIntentForPackage(mContext.packageName))

                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }
}
