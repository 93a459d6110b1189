/*
 * Plain mutable record of four fields, each with a fixed default.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 取消原因
 * */

class FindCancellReasonList() {
    var causeType:String=""
    var userType:String=""
    var id:Int=-1
    var status:Int=-1
}
