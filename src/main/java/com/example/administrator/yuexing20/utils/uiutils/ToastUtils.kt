/*
 * Keeps a single Toast and reuses it, so rapid messages replace the current text instead of
 * queueing new toasts; unToast drops it so that the next call builds a fresh one.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    private var toast: Toast?= null

    fun unToast() {
        toast = null
    }

    /**
     * The context is used only when no toast is cached.
     */
    fun showShortToast(context: Context, msg: String) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(msg)
            toast!!.duration = Toast.LENGTH_SHORT
        }
        toast!!.show()
    }
}
