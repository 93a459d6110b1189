/*
 * Mutable holder of seven non-null String fields, all starting empty; paySign's String type is
 * inferred from its initializer.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class WeiChatPlayEnt {
    var timeStamp:String=""
    var paySign = ""
    var appId:String=""
    var signType:String=""
    var mch_id:String=""
    var nonceStr:String=""
    var prepay_id:String=""
}
