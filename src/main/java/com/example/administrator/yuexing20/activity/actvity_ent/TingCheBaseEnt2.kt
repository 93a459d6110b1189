/*
 * Holds a record tying an amount, ordinal and user mode to a nested parkEnt and ParkArea.
 */
package com.example.administrator.yuexing20.activity.actvity_ent

import com.example.administrator.yuexing20.fragment.httpEnty.parkEnt

/**
 * The park and parkArea defaults are fresh empty objects, while status alone defaults to null.
 */
data class TingCheBaseEnt2(var amount:String? = "",
                           var createDate:String? = "",
                           var id:Long? = -1,
                           var modifyDate:String? = "",
                           var ordinal:Int? = -1,
                           var park:parkEnt? = parkEnt(),
                           var parkArea:ParkArea?= ParkArea(),
                           var status:Boolean?= null,
                           var userMode:String? = "")
