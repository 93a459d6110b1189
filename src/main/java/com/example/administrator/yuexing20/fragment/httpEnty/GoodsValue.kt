/*
 * Data holder for one named item value, with nullable fields that default to empty strings and -1.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class GoodsValue(
        var createDate:String? = "",  //": "string",
        var id:Long? = -1,  //": 0,
        var modifyDate: String? = "",  //": "string",
        var itemName:String? = ""  //      //货物下级值
)
