/*
 * Holds a driver's profile as a data class in which every property is nullable and has a default,
 * so an instance can be built with no arguments and filled in one field at a time.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class DriverInfo(var activation: Boolean? = null,
                      var appointment: Boolean? = null,
                      var bankCard: String? = "",
                      var createDate: String? = "",
                      var driverGender: String? = "",
                      var driverMaritalStatus: String? = "",
                      var driverName: String? = "",
                      var driverPhone: String? = "",
                      var head: String? = "",
                      var id: Long? = -1,
                      var idCard: String? = "",
                      var modifyDate: String? = "",
                      var state: Boolean? = null,
                      var vehicleNo: String? = ""

)
