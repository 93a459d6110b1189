/*
 * Pairs a nullable branch with a non-null CarRental list, empty by default.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class Rental(var branch: String? = "", var carRentalList: MutableList<CarRental> = arrayListOf())
