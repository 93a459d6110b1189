/*
 * Plain mutable record of id, two date strings, service name, status and image URL.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindListEnt {
    var id:Int=-1
    var createDate:String=""
    var modifyDate:String=""
    var serviceName:String=""
    var status:Int=-1
    var serviceImageUrl:String=""
}
