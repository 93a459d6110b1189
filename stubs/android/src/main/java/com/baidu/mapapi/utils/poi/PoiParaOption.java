// Stand-in for the Baidu map SDK's PoiParaOption: a nearby place search to show in the external map app.
package com.baidu.mapapi.utils.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiParaOption {
    String key;
    LatLng center;
    int radius;

    public PoiParaOption key(String key) { this.key = key; return this; }
    public PoiParaOption center(LatLng center) { this.center = center; return this; }
    /**
     * The stub stores radius but never reads it, while the real SDK's nearby search uses it.
     */
    public PoiParaOption radius(int radius) { this.radius = radius; return this; }
}
