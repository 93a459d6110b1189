/*
 * Pads and splits time values for display, and runs one repeating java.util.Timer job. timerStart
 * keeps the Timer and TimerTask so that timerCancel can stop both. Starting again replaces that
 * pair, so the first pair can no longer be stopped here.
 */
package com.example.administrator.yuexing20.utils.universalutils

import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

object TimerUtils {

    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null


    /**
     * 小于10的数在前面加个0.
     *
     * @param riqiFormat 需要格式化判断的数
     * @return 格式化之后的数
     */
    fun riqiFormat(riqiFormat: String): String? {
        var value: String? = riqiFormat
        // "5" becomes "05", "" becomes "0", and "12" stays as it is.
        if (value!!.length <= 1) {
            value = "0$value"
        }
        return value
    }


    /**
     * 计算两个时间戳的总共时间
     * @param time1
     * @param time2
     * @return
     */
    fun getZongShiJian(time1: Long, time2: Long): String? {
        var start: Long? = time1
        var end: Long? = time2
        val num = end!! - start!!
        var day: Long? = null
        var hour: Long? = null
        var array: String? = null
        // Counts whole hours, truncated: 90,000,000 ms gives 25 hours, so hour is 1, day is 1 and
        // the result is "1天1小时".
        array = (num / (60 * 60 * 1000)).toString()

        hour = array.toLong() % 24
        day = (array.toLong() - hour) / 24
        return day.toString() + "天" + hour + "小时"

    }

    /**
     *
     * @param xingqi 一个整数。
     * @return 周一到周天。
     */
    fun xingQi(xingqi: Int): String? {
        // Kotlin's % keeps the sign of the input, so a negative value falls to else and returns
        // ""; 7 and 0 both give 日.
        var array: String = when (xingqi % 7) {
            0 -> "日"
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            else -> ""
        }
        return array
    }


    val DEFAULT_DATE_FORMAT = SimpleDateFormat("HH:mm:ss")
    val DEFAULT_MIN_FORMAT = SimpleDateFormat("mm:ss")
    val DEFAULT_DATE_FORMAT1 = SimpleDateFormat("HH:mm")
    val DATE_FORMAT_DATE = SimpleDateFormat("yyyy/MM/dd")
    val DEL_FORMAT_DATE = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val INT_HOUR_FORMAT = SimpleDateFormat("HH")
    val INT_HOUR_FORMAT1 = SimpleDateFormat("MM月dd日")


    /**
     * 间隔一秒一个轮询
     */
    fun timerStart(timer: Timer, timerTask: TimerTask) {
        this.mTimerTask = timerTask
        this.mTimer = timer
        // Runs at once, then every 1000 ms; a cancelled Timer or an already scheduled task makes
        // schedule throw, so each start needs fresh ones.
        mTimer!!.schedule(timerTask, 0, 1000)
    }

    //关闭轮询
    fun timerCancel() {
        if (mTimer != null) {
            mTimer!!.cancel()
            // cancel drops pending runs, and purge then removes cancelled tasks from the queue.
            // The fields keep their values, so a repeat call only cancels again.
            mTimer!!.purge()
        }
        if (mTimerTask != null) {
            mTimerTask!!.cancel()
        }
    }
}
