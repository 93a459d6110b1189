/*
 * Holds one member receipt or invoice record as a mutable data class, so an instance can be built
 * with no arguments and filled field by field.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every property is nullable but starts from a non-null default (empty string, -1, 0.0 or a new
 * ServiceType), so it reads as null only when null is assigned.
 */
data class MemberReceipt(
	var amountMoney: Double? = 0.0,

	var billStatus: String? = "",

	var createDate: String? = "",

	var dateInvoice: String? = "",

	var drawerPhone: String? = "",

	var dutyParagraph: String? = "",

	var messageses: String? = "",

	var id: Long? = -1,

	var invoiceContent: String? = "",

	var invoiceNo: String? = "",

	var invoiceTitle: String? = "",

	var mail: String? = "",

	var modifyDate: String? = "",

	var receiptTitle: String? = "",

	var receiptType: String? = "",

	var serviceType: ServiceType? = ServiceType(),

	var status: Int? = -1
)
