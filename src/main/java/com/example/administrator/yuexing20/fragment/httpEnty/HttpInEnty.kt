package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 请求 回调信息 bean
 */
class HttpInEnty <T> {
    /**
     * Stays -1 until a response sets it, so -1 signals a crash or failed request.
     */
    var code: Int = -1//-1 为崩溃或异常
    var msg = "请求异常"
    var data :T? = null
    var token = ""
    var parkingSpace: T? = null  //停车位信息
    var parkArea: T? = null      //停车区域信息
}
