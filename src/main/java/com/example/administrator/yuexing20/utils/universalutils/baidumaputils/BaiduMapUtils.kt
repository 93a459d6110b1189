/*
 * Wraps Baidu map and location SDK calls so screens can turn live positioning on and off, feed
 * each location fix into the map's my-location layer, place markers, show an info window and move
 * the camera. The object keeps shared state across calls: one single marker, a list of result
 * markers and the last info window. Each new add replaces what the earlier call put on the map.
 * openLocation must run first so the registered listener receives fixes and can pass them to
 * showLocation. stopLocation detaches that same listener again.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import android.os.Bundle
import android.view.View

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt

object BaiduMapUtils {
    private var marker: Marker? = null
    private var markers: MutableList<Marker>? = null
    /**
     * The listener is registered on every call, but the client is configured and started only if
     * it is not already running. Options therefore cannot change on a running client. The request
     * asks for GPS, address and description text, bd09ll coordinates, high accuracy and a fix
     * every 2000 ms.
     */
    fun openLocation(baiDuMap: BaiduMap?, bDLocationListener: BDLocationListener, mLocClient: LocationClient, issetLocationMode: Boolean) {
        baiDuMap?.isMyLocationEnabled = true
        mLocClient.registerLocationListener(bDLocationListener)
        if (!mLocClient.isStarted) {
            val option = LocationClientOption()
            option.isOpenGps = true // 打开gps
            // 可选，设置是否需要地址信息，默认不需要
            option.isIsNeedAddress = true
            // 可选，默认fals，设置是否需要位置语义化结果，
            // 可以在BDLocation.getLocationDescribe里得到，
            // 结果类似于“在北京天安门附近”
            option.isIsNeedLocationDescribe = true
            option.isEnableSimulateGps = true
            // 可选，设置返回经纬度坐标类型，默认gcj02
            // gcj02：国测局坐标；
            // bd09ll：百度经纬度坐标；
            // bd09：百度墨卡托坐标；
            // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.coorType = "bd09ll"
            // 可选，设置定位模式，默认高精度
            // LocationMode.Hight_Accuracy：高精度；
            // LocationMode. Battery_Saving：低功耗；
            // LocationMode. Device_Sensors：仅使用设备；
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            // 可选，设置发起定位请求的间隔，int类型，单位ms
            // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            // 如果设置非0，需设置1000ms以上才有效
            option.scanSpan = 2000
            option.setNeedDeviceDirect(true)
            mLocClient.locOption = option
            mLocClient.start()
        }
        if (baiDuMap != null && issetLocationMode) {
            //配置定位图层显示方式,三个参数的构造器
            baiDuMap.setMyLocationConfiguration(MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null))
        }
    }

    fun stopLocation(baiDuMap: BaiduMap?, mLocClient: LocationClient, bDLocationListener: BDLocationListener) {
        // The listener is removed before the try block, so it stays removed even if stop throws.
        // Any exception is ignored, and if stop throws, the location layer stays enabled.
        mLocClient.unRegisterLocationListener(bDLocationListener)
        try {
            if (mLocClient.isStarted) {
                mLocClient.stop()
            }
            baiDuMap?.isMyLocationEnabled = false
        } catch (e: Exception) {
        }
    }

    /**
     * Only one such marker exists at a time: the previous one is removed before the new draggable,
     * z-index 9 marker is added and stored.
     */
    fun addMarker(mapTailoredviewBitMap: BaiduMap, latLng: LatLng, mimp: BitmapDescriptor): Marker {
        if (marker != null && marker != null) {
            marker?.remove()
        }
        marker = mapTailoredviewBitMap.addOverlay(MarkerOptions().position(latLng).icon(mimp).zIndex(9).draggable(true)) as Marker
        return marker!!
    }

    /**
     * Replaces the whole result set. Each marker carries its entity in extraInfo under the key
     * "dataArrayEnt", so click handling can read it back. A null latitude or longitude throws a
     * NullPointerException, and a non-numeric one throws a NumberFormatException.
     */
    fun addMarkers(mapTailoredviewBitMap: BaiduMap, latList: List<FindAroundSearchEnt.dataArrayEnt> , mimp: BitmapDescriptor) {

        if (markers != null && markers?.isNotEmpty()!!) {
            markers?.forEach { it.remove() }
            markers = null
        }
        // A fresh list is made even for an empty input, which leaves no result markers on the map.
        markers = ArrayList<Marker>()
        for (it in latList) {
            var marker: Marker = mapTailoredviewBitMap.addOverlay(MarkerOptions().position(getLatng(it.latitude?.toDouble()!!, it.longitude?.toDouble()!!)).icon(mimp).zIndex(9).draggable(true)) as Marker
            val bundle = Bundle()
            bundle.putParcelable("dataArrayEnt", it)
            marker.extraInfo = bundle
            markers?.add(marker)
        }

    }


    fun getLatng(bdLocation: BDLocation): LatLng {
        return LatLng(bdLocation.latitude, bdLocation.longitude)
    }

    fun getLatng(latitude:Double, longitude:Double): LatLng {
        return LatLng(latitude, longitude)
    }

    private var mInfoWindow: InfoWindow? = null

    fun showWindow(mapTailoredviewBitMap: BaiduMap, view: View, latLng: LatLng) {

        // The window is anchored at latLng with a y offset of -30.
        mInfoWindow = InfoWindow(view, latLng, -30)
        mapTailoredviewBitMap.showInfoWindow(mInfoWindow)
    }

    fun dismisWindow(mapTailoredviewBitMap: BaiduMap) {
        mapTailoredviewBitMap.hideInfoWindow()

    }


    /**
     * Does nothing for a null view. Otherwise it animates the camera to centre on the point at
     * zoom 18.
     */
    fun setAnimateMapStatus(mapTailoredview: TextureMapView?, mLatitude: Double, mLongitude: Double) {
        if (mapTailoredview != null) {
            var ll = LatLng(mLatitude, mLongitude)
            var builder = MapStatus.Builder()
            builder.target(ll).zoom(18.0f)
            mapTailoredview.map!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * This overload always writes a direction. Both the builder and the map must be non-null.
     */
    fun showLocation(mapTailoredviewBitMap: BaiduMap?, locData: MyLocationData.Builder?, bdLocation: BDLocation, mCurrentDirection: Float) {
        locData!!.accuracy(bdLocation.radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(bdLocation.latitude).longitude(bdLocation.longitude)
        mapTailoredviewBitMap!!.setMyLocationData(locData.build())


    }

    /**
     * When tag is true and the map exists, the layer is reconfigured with the given icon resource,
     * which must then be non-null. A direction of -1 skips the direction call.
     */
    fun showLocation(mapTailoredviewBitMap: BaiduMap?, locData: MyLocationData.Builder, bdLocation: BDLocation, mCurrentDirection: Int, tag: Boolean, bitMap: Int?, locationMode: MyLocationConfiguration.LocationMode?) {
        if (tag && mapTailoredviewBitMap != null) {
            var addBitmapDescriptorFactory = getBitmapDescriptorFactory(bitMap!!)
            mapTailoredviewBitMap.setMyLocationConfiguration(MyLocationConfiguration(
                    locationMode, true, addBitmapDescriptorFactory))
        }
        locData.accuracy(bdLocation.radius)
        // 此处设置开发者获取到的方向信息，顺时针0-360，-1 表示不设置方向
        if (mCurrentDirection != -1) {
            locData.direction(mCurrentDirection.toFloat())
        }
        locData.latitude(bdLocation.latitude)
        locData.longitude(bdLocation.longitude)
        // The map must be non-null here even when tag is false.
        mapTailoredviewBitMap!!.setMyLocationData(locData.build())

    }

    /**
     * Centres the camera on the fix first, then replaces the single marker there. This needs a
     * non-null icon.
     */
    fun setAnchor(map_tailoredview: TextureMapView, bdLocation: BDLocation, addBitmapDescriptorFactory: BitmapDescriptor?): Marker {
        setAnimateMapStatus(map_tailoredview, bdLocation.latitude, bdLocation.longitude)
        return addMarker(map_tailoredview.map!!, getLatng(bdLocation), addBitmapDescriptorFactory!!)
    }


    fun getBitmapDescriptorFactory(locating_rod: Int): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(locating_rod)
    }

}
