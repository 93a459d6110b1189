package com.example.administrator.yuexing20.fragment.httpEnty

/*
@id:账单ID
@amountMoney:订单金额
@billStatus:发票状态
@createDate:生成账单日期
@invoiceNo:开票号码
@invoiceTitle:抬头
@invoiceContent:开票内容
@mail:邮寄地址
@ticketCollector:收票人
@receiptType:发票类型
@serviceType:对应的订单
@dutyParagraph:纳税人识别号
@status:结算状态
 */
data class FindReceiptInfoListEnt(var amountMoney: Double? = 0.0,
                                  var createDate: String? = "",
                                  var dateInvoice: String? = "",
                                  var dutyParagraph: String? = "",
                                  var id: Long? = -1,
                                  var invoiceContent: String? = "",
                                  var invoiceNo: String? = "",
                                  var invoiceTitle: String? = "",
                                  var mail: String? = "",
                                  var billStatus: String? = "",
                                  var messageses: String? = "",
                                  var modifyDate: String? = "",
                                  var receiptType: String? = "",
                                  var status: Int? = -1,
                                  var ticketCollector: String? = "",
                                  var serviceType:  ServiceTypeEnt?= ServiceTypeEnt()
) {


}
