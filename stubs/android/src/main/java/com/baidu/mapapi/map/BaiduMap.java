// Stand-in for the Baidu map SDK's BaiduMap, the renderer's model: keeps what the app puts on the map (markers,
// camera, my-location layer, info window, listeners) and draws nothing. clickMarker(Marker) acts as a user's tap
// on a marker; getMarkers() reads what is on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private MyLocationData locationData;
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        if (configuration != null) locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() { return locationConfiguration; }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        if (data != null && locationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            mapStatus = new MapStatus(new LatLng(data.latitude, data.longitude), mapStatus.zoom);
        }
    }

    public MyLocationData getLocationData() { return locationData; }

    public Marker addOverlay(MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("when you add marker, you must set the position");
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    void removeMarker(Marker marker) { markers.remove(marker); }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() { return Collections.unmodifiableList(new ArrayList<>(markers)); }

    /** Acts as a user's tap on a marker: tells the marker-click listener; false if none or the marker is not on the map. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markers.contains(marker) && markerClickListener.onMarkerClick(marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }
    public void hideInfoWindow() { infoWindow = null; }
    public InfoWindow getInfoWindow() { return infoWindow; }

    public void animateMapStatus(MapStatusUpdate update) {
        // The new camera is set at once, while the SDK animates to it over time.
        if (update != null && update.status != null) mapStatus = update.status.over(mapStatus);
    }

    public MapStatus getMapStatus() { return mapStatus; }

    public void clear() {
        for (Marker marker : markers) marker.detach();
        markers.clear();
        infoWindow = null;
    }
}
