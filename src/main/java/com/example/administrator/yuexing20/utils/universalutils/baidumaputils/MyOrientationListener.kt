/*
 * Turns the device orientation sensor into heading callbacks. start fetches the sensor manager and
 * the default orientation sensor and registers this object at UI rate. Each event's values[0] is
 * then passed to the registered OnOrientationListener. The listener must be set before events
 * arrive, and stop needs start to have run.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * 导航角度计算监听
 */
class MyOrientationListener(private val context: Context) : SensorEventListener {
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null
    /**
     * Last heading seen, starting at 0, used to suppress small changes.
     */
    private var lastX: Float = 0.toFloat()

    fun start() {
        sensorManager = context
                .getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (sensorManager != null) {
            // 获得方向传感器
            sensor = sensorManager!!
                    .getDefaultSensor(Sensor.TYPE_ORIENTATION)
        }
        if (sensor != null) {
            // 注册
            sensorManager!!.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_UI)
        }
    }

    /**
     * 停止检测
     */
    fun stop(listener: SensorEventListener) {
        // Removes the given listener from every sensor it was registered on.
        sensorManager!!.unregisterListener(listener)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor.type == Sensor.TYPE_ORIENTATION) {
            val x = event.values[0]
            // Only changes over 1 degree are reported. lastX is still updated every time, so 10.0
            // → 10.8 → 11.5 reports nothing.
            if (Math.abs(x - lastX) > 1.0) {
                onOrientationListener!!.onOrientationChanged(x)
            }
            lastX = x
        }

    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    fun setOnOrientationListener(onOrientationListener: OnOrientationListener) {
        this.onOrientationListener = onOrientationListener
    }

    private var onOrientationListener: OnOrientationListener? = null

    interface OnOrientationListener {
        fun onOrientationChanged(x: Float)
    }
}
