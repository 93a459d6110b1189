/*
 * Holds a flat record of nullable string fields, two numeric fields and three nested objects, all
 * mutable and defaulted so an instance can be built with no arguments and filled in later. As a
 * data class, its equality, hashing, copy and toString cover every constructor property, including
 * the nested objects.
 */
package com.example.administrator.yuexing20.activity.actvity_ent

import com.example.administrator.yuexing20.fragment.httpEnty.CostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.parkEnt

/**
 * Unset strings read as empty text and status and id read as -1, not null. Only costDetails is
 * non-nullable. hashCode shifts when a property is reassigned, so don't mutate an instance used as
 * a hash key.
 */
data class TingCheBaseEnt(
    var carNum: String? = "",
     var createDate: String? = "",
     var modifyDate: String? = "",
     var parkName: String? = "",
     var duration: String? = "",
     var appointment: String? = "",
     var orderNum: String? = "",
     var address: String? = "",
     var orderStatus: String? = "",
     var areaName: String? = "",
     var parkingSpace: String? = "",
     var phone: String? = "",
     var validity: String? = "",
     var truckSpace: String? = "",
     var icon: String? = "",
     var longitudeAndLatitude: String? = "",
     var lonAndLat: String? = "",
     var parkNum: String? = "",
     var freeParkSpace: String? = "",
     var distance: String? = "",
     var basicsTime: String? = "",
     var startingPrice: String? = "",
     var freeTime: String? = "",
     var overtimeFee: String? = "",
     var cappingFee: String? = "",
     var name: String? ="",
     var num: String? = "",
     var iocn: String? = "",
     var ordinal: String? = "",
     var freeCancellationTime: String? = "",
     var timeoutCancellationFee: String? = "",
     var memberIntegration: String? = "",
     var favourablePrice: String? = "",
     var status: Int? = -1,
     var id:Long?=-1,
     var needIntegrate:String?="",

     var costDetails: CostDetailsEnt= CostDetailsEnt(),
     var parkOrder: parkOrderEnt?= parkOrderEnt(),
     var park: parkEnt?= parkEnt()


)
