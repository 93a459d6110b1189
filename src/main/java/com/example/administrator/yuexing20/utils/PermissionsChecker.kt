/*
 * Tells whether any of the given runtime permissions is currently denied to the app, testing each
 * through ContextCompat.checkSelfPermission and stopping at the first denial; calling it with no
 * arguments gives false.
 */
package com.example.administrator.yuexing20.utils

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

class PermissionsChecker(context: Context) {
    private val mContext: Context

    init {
        // Holds the application context, not the one the caller passed.
        mContext = context.applicationContext
    }

    // 判断权限集合
    fun lacksPermissions(vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    // 判断是否缺少权限
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED
    }
}
