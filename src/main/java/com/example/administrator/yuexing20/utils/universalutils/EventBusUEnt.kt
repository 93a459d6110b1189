/*
 * Carries generic data with a string tag and an int tag, default -1.
 */
package com.example.administrator.yuexing20.utils.universalutils

class EventBusUEnt<T> {
    var what: String?=null   //用来当做通道
    var what1: Int? = -1 //用来当做通道
    var data: T? = null     //传递的数据
}
