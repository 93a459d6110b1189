package com.example.administrator.yuexing20.fragment.httpEnty

//      //货物一级

data class Itemtype(
        var  createDate:String? ="",  //": "string",
        var  id:Long? =-1L,  //": 0,
        var itemName:String? ="",  //": "string",
        var modifyDate:String? =""  //": "string"
        )
