// Stand-in for the Baidu map SDK's Marker: a point put on a BaiduMap, with its icon, options and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private BaiduMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;
    private final int zIndex;
    private final boolean draggable;
    private final boolean flat;
    private final float anchorX;
    private final float anchorY;

    Marker(BaiduMap map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        icon = o.icon;
        zIndex = o.zIndex;
        draggable = o.draggable;
        flat = o.flat;
        anchorX = o.anchorX;
        anchorY = o.anchorY;
    }

    public void remove() {
        if (map != null) map.removeMarker(this);
        map = null;
    }

    public boolean isRemoved() { return map == null; }

    void detach() { map = null; }

    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
    public LatLng getPosition() { return position; }
    /**
     * Only stores the new value; the SDK's marker also updates what the map shows.
     */
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public int getZIndex() { return zIndex; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }
    public float getAnchorX() { return anchorX; }
    public float getAnchorY() { return anchorY; }
}
