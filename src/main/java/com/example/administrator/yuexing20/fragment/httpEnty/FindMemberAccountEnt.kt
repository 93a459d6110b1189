/*
 * Holds a member account's fields and a nested member record; each field is mutable and starts at
 * -1, false or an empty string until it is assigned.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindMemberAccountEnt {
    var id:Long = -1
    var createDate=""
    var modifyDate=""
    var balance=-1
    var freezeAmount = ""
    var emergencyContact = ""
    var emergencyContactPhone = ""
    var emergencyContactAddress = ""
    var usableAmount = ""
    /**
     * Starts as a fresh Data instance and is declared non-null.
     */
    var memberInfo:Data= Data()
    class Data{
        var status = false
        var id:Long = -1
        var createDate=""
        var modifyDate=""
        var userName = ""
        var passWord = ""
        var userPhone = ""
        var head = ""
        var nickname = ""
    }
}
