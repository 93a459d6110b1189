package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every field is nullable and has a default, so an instance can be built with no arguments and a
 * parsed response that omits a key keeps the default. Absent strings become "", absent service
 * flags false, and a missing id stays -1. Amounts are strings, so they must be parsed before any
 * arithmetic.
 */
data class CarRentalOrderEnt(
        var amount:String? ="", //总金额
        var carDoorAddress:String? ="",//上门送车地址
        var carDoorPoint:String? ="",//上门送车位置
        var carRentalDate:String? ="",//租车日期
        var carRentalOrderStatus:String? ="",//订单状态
        var carRentalTime:String? ="",//租车时间
        var carRentalWeek:String? ="",//租车星期
        var collectioAmount:String? ="",//收车服务费
        var collectioServiceStatus:Boolean? = false,//是否是收车服务
        var collectionAddress:String? ="",//上门收车地址
        var collectionPoint:String? ="",//上门收车位置
        var createDate:String? ="", //创建日期
        var doorTakeCarAddress:String? ="",//取车服务地址
        var doorTakeCarPoint:String? ="",//取车服务位置
        var favourablePrice:String? ="",//优惠价格
        var id:Long? =-1,
        var merchantAmount:String? ="",//商家报价
        var merchantName:String? ="",//商家名称
        var merchantPhone:String? ="",//商家电话
        var collectioTime:String? ="",//取车时间
        var returnTime:String? ="",//还车时间
        var modifyDate:String? ="",//修改日期
        var orderNum:String? ="",//订单号
        var orderTime:String? ="",//订单时间
        var paymentStatus:String? ="",//支付状态
        var remark:String? ="",//备注
        var returnAddress:String? ="",//还车服务地址
        var returnAmount:String? ="",//还车服务费
        var returnPoint:String? ="",//还车位置
        var returnServiceStatus:Boolean? = false,//是否是还车服务
        var userName:String? ="",//用户名
        var userPhone:String? =""//用户电话
) : java.io.Serializable
