/*
 * Wraps a list of Data entries that starts empty rather than null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 我的积分记录
 */
class memberIntegrationDetailListEnt {

    var memberIntegrationDetailList:List<Data> = ArrayList<Data>()
}
