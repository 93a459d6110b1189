/*
 * Holds one order as a flat, mutable record of addresses, coordinate-like points, times, money
 * amounts, counts and status values; dates, times and statuses stay plain strings, so nothing is
 * parsed or checked here.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every property except amount must be passed and is non-null; amount alone is nullable and
 * defaults to 0.0. The data class generates equals, hashCode, toString, copy and componentN over
 * all 37 properties.
 */
data class MemberOrder(
      var amount: Double ? = 0.0,
      var brieflyState: Boolean,
      var callContactState: Int,
      var carPoolingNum: Int,
      var carpoolingState: String,
      var createDate: String,
      var currentAmount: Double,
      var driverAmount: Double,
      var endAddress: String,
      var endPoint: String,
      var estAmount: Double,
      var favourablePrice: Double,
      var id: Long,
      var isErrands: Int,
      var memberNum: Int,
      var mileage: Double,
      var mileageTime: Double,
      var modifyDate: String,
      var motorcycleType: String,
      var offAdderss: String,
      var offPoint: String,
      var offTime: String,
      var orderNum: String,
      var orderStatus: String,
      var orderTime: String,
      var paymentStatus: String,
      var remark: String,
      var startAddress: String,
      var startPoint: String,
      var systaximeter: Int,
      var taximeterStatus: Int,
      var taximeterTime: String,
      var tip: Double,
      var transportWay: String,
      var upAddress: String,
      var upPoint: String,
      var upTime: String
)
