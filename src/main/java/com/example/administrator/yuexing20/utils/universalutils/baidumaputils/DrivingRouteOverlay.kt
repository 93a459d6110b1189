package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.DrivingRouteLine
import com.example.administrator.yuexing20.R

/**
 * Shows one driving route on a map: a start and an end marker, and a camera move over the route.
 * Call setData first; the other calls do nothing without a route.
 */
class DrivingRouteOverlay(private val baiduMap: BaiduMap) {
    /**
     * Null until setData; addToMap and zoomToSpan return early while it is.
     */
    private var routeLine: DrivingRouteLine? = null
    /**
     * Only the markers this overlay added, so removeFromMap takes away nothing else on the map.
     */
    private val markers: MutableList<Marker> = ArrayList()

    fun setData(line: DrivingRouteLine) {
        routeLine = line
    }

    /**
     * Adds the start (locating_rod) and end (locating_end) markers and keeps them; a second call
     * replaces the markers of the first.
     */
    fun addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate markers, even when no route
        // is set.
        removeFromMap()
        val line = routeLine ?: return
        markers.add(baiduMap.addOverlay(MarkerOptions().position(line.start)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.locating_rod)).zIndex(10)))
        markers.add(baiduMap.addOverlay(MarkerOptions().position(line.end)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.locating_end)).zIndex(10)))
    }

    /**
     * Does nothing when called twice or before addToMap.
     */
    fun removeFromMap() {
        markers.forEach { it.remove() }
        markers.clear()
    }

    /**
     * Animates the camera to the centre of the route's bounds, zoomed so that the route fits:
     * zoom 18 (street level) for a route of 250 m or less, one level out for each doubling.
     */
    fun zoomToSpan() {
        val line = routeLine ?: return
        // Without polyline points the bounds come from the two ends alone.
        val points = if (line.points.isNullOrEmpty()) listOf(line.start, line.end) else line.points
        val south = points.minOf { it.latitude }
        val north = points.maxOf { it.latitude }
        val west = points.minOf { it.longitude }
        val east = points.maxOf { it.longitude }
        val centre = LatLng((south + north) / 2, (west + east) / 2)
        // About 111 km per degree of latitude; a degree of longitude shrinks with the cosine.
        val spanMetres = Math.max((north - south) * 111000.0,
                (east - west) * 111000.0 * Math.cos(Math.toRadians(centre.latitude)))
        // For example a 1000 m span gives 18 - log2(1000 / 250) = 16; spans up to 250 m stay at
        // 18, and very long ones stop at 3.
        val zoom = (18 - Math.log(Math.max(spanMetres, 250.0) / 250.0) / Math.log(2.0)).coerceIn(3.0, 18.0)
        val builder = MapStatus.Builder()
        builder.target(centre).zoom(zoom.toFloat())
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }
}
