/*
 * Holds one business record as nullable fields; each defaults to an empty string, or -1 for id, so
 * a no-argument constructor works.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class ParkBusinessInfo(
     var address: String? = "",
     var bank: String? = "",
     var bankAccount: String? = "",
     var businessLicense: String? = "",
     var createDate: String? = "",
     var id: Long? = -1,
     var legalName: String? = "",
     var legalPhone: String? = "",
     var modifyDate: String? = "",
     var parkBusinessInfoName: String? = ""
)
