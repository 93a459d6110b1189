package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * The common reply body: the member after a login, points, a count or a version.
 */
class Data {
    /**
     * Every field is nullable, since each reply fills only those it carries.
     */
    var id: Long? = null
    var userPhone: String? = null
    var nickname: String? = null
    var head: String? = null
    var integral: String? = null
    var count: Int? = null
    var versions: Versions? = null
    var modifyDate: String? = null
    var accountfor: String? = null

    class Versions {
        var url: String? = null
    }
}
