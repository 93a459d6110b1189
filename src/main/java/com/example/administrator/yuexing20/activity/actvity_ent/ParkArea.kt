/*
 * Holds a park area's fields, each nullable with an empty-string or -1 default, so it builds
 * without arguments.
 */
package com.example.administrator.yuexing20.activity.actvity_ent

data class ParkArea(var createDate:String? = "",
                    var id:Long? = -1,
                    var iocn:String? = "",
                    var modifyDate:String? = "",
                    var name:String? = "",
                    var num:Long? = -1,
                    var status:Int? = -1)
