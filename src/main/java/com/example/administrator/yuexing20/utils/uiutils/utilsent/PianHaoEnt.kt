/*
 * Mutable holder for a named preference list; defaults are empty strings and id -1.
 */
package com.example.administrator.yuexing20.utils.uiutils.utilsent

class PianHaoEnt {
    /**
     * pianhaoName : 我收藏的车站
     * pianhao : 中科院计算所,电子科技集团39所,电子科技集团1所,中国科学界,北京理工大学,陈经纶健身公园
     * id : 1
     */

    var pianhaoName: String? = ""
    var pianhao: String? = ""
    var id: Int? = -1
}
