package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * The list may be null even though it defaults to an empty list.
 */
data class ReceiptInfoOrderListEnt(
    var memberOrderList: MutableList<MemberOrderListEnt>? = ArrayList()
)
