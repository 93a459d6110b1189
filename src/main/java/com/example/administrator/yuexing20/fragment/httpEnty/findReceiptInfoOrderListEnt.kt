/*
 * Holds a member's order list, nullable but starting as an empty ArrayList.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class findReceiptInfoOrderListEnt(
    var memberOrderList: List<MemberOrder>? = ArrayList()
)
