/*
 * Service-type record like ServiceType but without status; strings default to empty and id to -1.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class ServiceTypeEnt(

    var createDate: String? = "",
    var id: Long? = -1,
    var modifyDate: String? = "",
    var serviceImageUrl: String? = "",
    var serviceName: String? = ""
)
