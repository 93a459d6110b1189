/*
 * Reports whether the device's active network is connected, as read from the system connectivity
 * service.
 */
package com.example.administrator.yuexing20.utils.httputils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network.
 */
object isNetConnectUtil {
    fun getConnectedType(context: Context?): Boolean {
        // Gives false when the context is null, when the service is missing or when no network is
        // active.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
