/*
 * Keeps the view only through a WeakReference set by attachView and cleared by detachView; getView
 * throws once detached or once the view is collected.
 */
package com.example.administrator.yuexing20.base

import java.lang.ref.WeakReference

/**
 * 控制层与IView绑定
 */
abstract class BasePresenter<V> {
    var mViewRef: WeakReference<V>? = null

    /**
     * 绑定view weak 有效
     * @param view
     */
    fun attachView(view: V) {
        mViewRef = WeakReference(view)
    }

    /**
     * 解绑
     */
    fun detachView() {
        if (mViewRef != null) {
            mViewRef!!.clear()
            mViewRef = null
        }
    }

    fun getView(): V {
        return mViewRef!!.get()!!
    }
}
