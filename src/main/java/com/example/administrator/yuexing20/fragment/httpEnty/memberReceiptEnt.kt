package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 发票信息
 *
 */
data class memberReceiptEnt(var memberReceipt:MemberReceipt?= MemberReceipt())
