/*
 * Holds one park record as a mutable data class whose fields are all nullable but default to empty
 * strings, -1, or a new ParkBusinessInfo.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * An instance built with no arguments holds no nulls until a field is set to null.
 */
data class parkEnt(
        var address: String? = "",
        var createDate: String? = "",
        var freeParkSpace: Int? = -1,
        var freeTime: String? = "",
        var icon: String? = "",
        var id: Long? = -1L,
        var longitudeAndLatitude: String? = "",
        var modifyDate: String? = "",
        var parkBusinessInfo: ParkBusinessInfo? = ParkBusinessInfo(),
        var parkName: String? = "",
        var parkNum: String? = "",
        var phone: String? = "",
        var overtimeFee: String? = "",
        var lonAndLat: String? = ""

)
