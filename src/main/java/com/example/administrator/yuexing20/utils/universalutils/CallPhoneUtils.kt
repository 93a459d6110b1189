package com.example.administrator.yuexing20.utils.universalutils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Dials a number directly (CALL_PHONE is among MainActivity.PERMISSIONS).
 */
object CallPhoneUtils {
    /**
     * ACTION_CALL places the call without showing the dialer first, so CALL_PHONE must already be
     * granted.
     */
    fun callPhone(activity: Activity, phone: String) {
        activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
    }
}
