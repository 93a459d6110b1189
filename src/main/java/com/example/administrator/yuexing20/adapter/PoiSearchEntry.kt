package com.example.administrator.yuexing20.adapter

import com.baidu.mapapi.model.LatLng

/**
 * One place suggested while searching: its name (key), point, district and address.
 */
class PoiSearchEntry {
    /**
     * Every field starts null and may stay that way, so readers must check each one before use.
     */
    var key: String? = null
    var latLng: LatLng? = null
    var district: String? = null
    var address: String? = null
}
