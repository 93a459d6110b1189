/*
 * Holds one parking order as a data class. Every property is nullable and mutable and defaults to
 * an empty string, -1 or a new parkEnt, so an instance can be created with no arguments.
 */
package com.example.administrator.yuexing20.activity.actvity_ent

import com.example.administrator.yuexing20.fragment.httpEnty.parkEnt

/**
 * Generated equals, hashCode and copy cover all 21 properties, and prices, dates and duration stay
 * as unparsed strings.
 */
data class parkOrderEnt(
        var actualPrice:String?="",
        var appointment:String?="",//是否为预约单
        var carNum:String?="",
        var couponPrice:String?="",
        var createDate:String?="",
        var duration:String?="",//停车时长时间
        var endDate:String?="",
        var id:Long?=-1,
        var modifyDate:String?="",
        var num:Long?=-1,        //编号
        var orderNum:String?="",
        var orderStatus:String?="",
        var ordinal:Int?=-1,
        var park:parkEnt?= parkEnt(),
        var parkAmount:String?="",   //总费用
        var parkName:String?="",

        var payPrice:String?="",
        var payment:String?="",
        var paymentStatus:String?="",
        var plateNumbers:String?="",
        var startDate:String?=""   //开始停车时间时间
)
