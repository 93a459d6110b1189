/*
 * Plain mutable holder; its three Int fields default to -1 and its two Strings to empty.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class TimeEnt {
    var yueFen: Int? = -1
    var shijian: String? = ""
    var yueFenString: String? = ""
    var tianShu:Int?=-1
    var xingQi:Int?=-1
}
