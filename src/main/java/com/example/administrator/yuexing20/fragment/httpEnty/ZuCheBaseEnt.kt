/*
 * Groups rental lists, one rental record, car model, order, details, evaluations, costs and
 * ratings into one data class; every field has a default, so it can be built with no arguments.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * isCommit defaults to "-1" and both ratings to 5, not to zero or empty.
 */
data class ZuCheBaseEnt (
        var rentalList: List<Rental> = ArrayList(),
        var rentalCarsList: List<RentalCarsEnt> = ArrayList(),
        var carRental :CarRental = CarRental(),
        var carModel : CarModel? = CarModel(),
        var carRentalComplaint: Float? = 5f,
        var dayCost : String? ="",
        var memberIntegration:String? = "",
        var favourablePrice : String? ="",
        var needIntegrate: String? = "",
        var payOvertime:String? = "",
        var isCommit: String? ="-1",
        var grade : Float? = 5.0f,
        var carRentalOrder : CarRentalOrderEnt? = CarRentalOrderEnt(),
        var carRentalDetails: CarRentalDetailsEnt? = CarRentalDetailsEnt(),
        var carRentalEvaluateList: List<CarRentalEvaluateListEnt>? = ArrayList()


)
