/*
 * Holds one order as a single mutable data class with a field for each order property. Only
 * appoint and brieflyState have no default, so callers must always pass those two. Every other
 * property is nullable, so it can be null as well as its default.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * As a data class, equals, hashCode, toString and copy cover all of these properties. Most numbers
 * default to -1 and most text to an empty string, but amount, estAmount and favourablePrice start
 * at 0.0. Because every field is var, changing a field also changes the instance's hashCode.
 */
data class AddErrandsOrderEnt(
        var amount: Double? = 0.0,//订单结算金额
        var appoint: Boolean,//true预约，false实时
        var appointment: String? = "",//预约时间
        var brieflyState: Boolean,//简单代驾订单
        var callContactState: Int? = -1,//呼叫联系人: 1不呼叫, 2呼叫
        var carPoolingNum: Int? = -1,//拼车人数
        var carpoolingState: String? = "",//拼车状态
        var createDate: String? = "",
        var currentAmount: Double? = -1.0,
        var driverAmount: Double? = -1.0,
        var endAddress: String? = "",
        var endPoint: String? = "",
        var estAmount: Double? = 0.0,
        var favourablePrice: Double? = 0.0,
        var generation: String? = "",
        var generationPhone: String? = "",
        var id: Long? = -1,
        var isErrands: Int? = -1,//是否代办(0否1是)
        var itemInformation: String? = "",//物品信息
        var memberNum: Int? = -1,
        var mileage: String? = "",//里程
        var mileageTime: Double? = -1.0,//里程用时
        var modifyDate: String? = "",
        var motorcycleType: String? = "",
        var offAdderss: String? = "",//送达地点
        var offPoint: String? = "",
        var offTime: String? = "",//送达时间
        var orderNum: String? = "",
        var orderStatus: String? = "",
        var orderTime: String? = "",
        var paymentStatus: String? = "",
        var remark: String? = "",
        var remarks: String? = "",//备注
        var startAddress: String? = "",
        var startPoint: String? = "",
        var systaximeter: Int? = -1,//系统计价
        var taximeterStatus: Int? = -1,//0系统计价 1手动计价
        var taximeterTime: String? = "",//计价时间
        var tip: Double? = -1.0,//小费
        var transportWay: String? = "",//接送方式: 1路途中, 2接机/接站, 3送机/送站
        var upAddress: String? = "",
        var upPoint: String? = "",
        var upTime: String? = ""//开始代驾时间
)
