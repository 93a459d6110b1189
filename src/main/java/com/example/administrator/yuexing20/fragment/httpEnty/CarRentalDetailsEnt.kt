/*
 * Holds one car rental's prices, dates and id in a mutable data class whose properties are all
 * nullable.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Defaults allow a no-argument build, so unset text fields read as empty strings and the id as -1,
 * not null.
 */
data class CarRentalDetailsEnt(var charterMoney: String? = "",
                               var couponPrice: String? = "",
                               var createDate: String? = "",
                               var doorToTakeCar: String? = "",
                               var guaranteePrice: String? = "",
                               var homeDelivery: String? = "",
                               var id: Long? = -1,
                               var integralPrice: String? = "",
                               var modifyDate: String? = "",
                               var servicePrice: String? = "")
