package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 规格
 */

data class   ItemSpecification(
        var createDate:String? = "",  //": "string",
        var id:Long? = -1L,  //": 0,
        var itemName:String? = "",  //": "string",
        var modifyDate:String? = "",  //": "string",
        var weight:String? = ""  //": "string",\          //下级规格
        )
