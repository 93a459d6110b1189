/*
 * Wraps resource lookups, dp/px conversion, view inflation and short toasts in one object; every
 * lookup goes through the application context held by BaseApplication.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

import com.example.administrator.yuexing20.base.BaseApplication

/**
 * UI工具类
 */
object UiUtils {
    /**
     * Read again on every access, so each helper uses whatever BaseApplication.context holds at
     * call time.
     */
    val context: Context
        get() = BaseApplication.context

    fun getString(id: Int): String {
        return context.resources.getString(id)
    }

    fun getStringArray(id: Int): Array<String> {
        return context.resources.getStringArray(id)
    }

    fun getIntegArray(id: Int): IntArray {
        return context.resources.getIntArray(id)
    }

    fun getDrawable(id: Int): Drawable {
        return context.resources.getDrawable(id)
    }

    fun getColor(id: Int): Int {
        return context.resources.getColor(id)
    }

    fun getColorStateList(id: Int): ColorStateList {
        return context.resources.getColorStateList(id)
    }

    fun getDimen(id: Int): Int {
        return context.resources.getDimensionPixelSize(id)
    }

    /**
     * Uses the caller's context, not the shared one; adding 0.5 before truncating rounds, so 45 px
     * at density 2.0 gives 22.5 + 0.5, which becomes 23.
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Same rounding the other way: 11 dip at density 1.5 is 16.5, plus 0.5 gives 17.
     */
    fun dip2px(dip: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dip * density + 0.5).toInt()
    }

    fun inflateView(id: Int, context: Context): View {
        return View.inflate(context, id, null)
    }

    /**
     * 弹吐丝
     * @param str 提示文字
     */
    fun showToast(str: String) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
    }
}
