/*
 * Holds one price rule as a nullable nested object of mutable fields. Until a value is assigned,
 * each string field reads as empty, the id as -1 and the service type as null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindPriceRuleEnt {
    var priceRule: priceRuleEnt?=null

    class priceRuleEnt {
        var id: Long?=-1
        var createDate: String?=""
        var modifyDate: String?=""
        var motorcycleType: String?=""
        var transportWay: String?=""
        var userType: String?=""
        var startnightServiceHours: String?=""
        var overnightServiceHours: String?=""
        var starmorningRush: String?=""
        var overmorningRush: String?=""
        var stareveningPeak: String?=""
        var overeveningPeak: String?=""
        var price: String?=""
        var kilometres: String?=""
        var basicLength: String?=""
        var excessMileagePrice: String?=""
        var overTimePrice: String?=""
        var emptyMileage: String?=""
        var emptyMileageAdditionalPrice: String?=""
        var nightMileageAdditionalPrice: String?=""
        var morningMultipleValuation: String?=""
        var eveningmultipleValuation: String?=""
        /**
         * Reuses the service type nested inside FindFeedEnts instead of declaring its own.
         */
        var serviceType: FindFeedEnts.FindFeedEnt.serviceTypeEnt?=null

        /**
         * No-argument constructor, so a rule can be created blank and filled in field by field.
         */
        constructor()
    }

}
