/*
 * Plain mutable holder for an id, callName and callPhone, with memberInfo starting as a new Data
 * whose status begins null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindCallContactEnt{
    var id:Long=-1
    var callName:String=""
    var callPhone:String=""
    var memberInfo: Data = Data()
    class Data(){
        var status:Boolean?=null
        var id: Long=-1
        var createDate:String=""
        var modifyDate:String=""
        var userName: String = ""
        var passWord: String = ""
        var userPhone: String =""
        var head:String=""
        var nickname:String=""
    }

}
