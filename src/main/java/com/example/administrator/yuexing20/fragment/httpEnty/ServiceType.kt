/*
 * Holds one service type's dates, image URL, name and status, defaulting strings to empty and
 * numbers to -1.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class ServiceType (

    var createDate: String? = "",
    var id: Long? = -1,
    var modifyDate: String? = "",
    var serviceImageUrl: String? = "",
    var serviceName: String? = "",
    var status: Int? = -1

)
