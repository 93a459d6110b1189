/*
 * Declares a listener with two overloads: one with no arguments, and one taking an Intent plus
 * request and result codes.
 */
package com.example.administrator.yuexing20

import android.content.Intent

interface YongHuZhiNanLisner {
    fun addYongHuZhiNanLisner()

    fun addYongHuZhiNanLisner(data: Intent, requestCode: Int, resultCode: Int)

}
