/*
 * Reply holding the member's complaints, each tied to one order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * The member's complaints, each on an order.
 */
class findcomplainInfoListEnt {
    /**
     * Starts empty but is nullable, so readers must handle null as well as an empty list.
     */
    var complainInfoList: List<ComplainInfoList>? = mutableListOf()

    class ComplainInfoList {
        var id: Long? = null
        var complaintContent: String? = null
        var modifyDate: String? = null
        var memberOrder: FindMemberOrderListEnt.MemberOrderEnt? = null
    }
}
