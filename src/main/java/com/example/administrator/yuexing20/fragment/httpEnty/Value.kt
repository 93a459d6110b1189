/*
 * Data class holding a max and a min value, both as nullable Strings.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class Value(
        var maxValue:String?="",
        var minValue:String?=""
)
