/*
 * Pairs a string basicPrice with a RentalCars that defaults to RentalCars().
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class RentalCarsEnt(
     var basicPrice: String? = "",
     var rentalCars: RentalCars? = RentalCars())
