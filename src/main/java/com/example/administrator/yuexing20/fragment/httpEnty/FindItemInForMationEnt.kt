/*
 * Data class bundling one value with three lists, with generated equals, hashCode and copy.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class FindItemInForMationEnt(
    var value:Value,
    var goodsValueList: List<GoodsValue>,
    var itemSpecificationList: List<ItemSpecification>,
    var itemtypeList: List<Itemtype>
)
