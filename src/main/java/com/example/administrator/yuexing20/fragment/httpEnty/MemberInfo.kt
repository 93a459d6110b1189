/*
 * Holds one member's profile as a mutable data class whose properties all have defaults, so it can
 * be built with no arguments.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * All fifteen properties are nullable vars; strings default to empty, id to -1 and both booleans
 * to false.
 */
data class MemberInfo(
        var age: String? = "",
        var createDate: String? = "",
        var head: String? = "",
        var iDcard: String? = "",
        var id: Long? = -1,
        var loginStatus: Boolean? = false,
        var loginTime: String? = "",
        var modifyDate: String? = "",
        var nickname: String? = "",
        var openId: String? = "",
        var preference: String? = "",
        var sex: String? = "",
        var status: Boolean? = false,
        var userName: String? = "",
        var userPhone: String? = ""
)
