package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * One complaint: the driver, the order and the driver's grade.
 */
class FindcomplainInfoDetailEnt {
    /**
     * Reuses the order-list types, so changing them changes this reply as well.
     */
    var driverInfo: FindMemberOrderListEnt.DriverInfoEnt? = null
    var memberOrder: FindMemberOrderListEnt.MemberOrderEnt? = null
    var driverTop: FindMemberOrderListEnt.DriverTopEnt? = null
}
