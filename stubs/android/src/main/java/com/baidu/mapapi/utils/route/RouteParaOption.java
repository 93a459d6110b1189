// Stand-in for the Baidu map SDK's RouteParaOption: a route to show in the external map app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    LatLng startPoint;
    String startName;
    LatLng endPoint;
    String endName;

    /**
     * The stub never reads the start point or name, while the real SDK routes from them.
     */
    public RouteParaOption startPoint(LatLng point) { startPoint = point; return this; }
    public RouteParaOption startName(String name) { startName = name; return this; }
    public RouteParaOption endPoint(LatLng point) { endPoint = point; return this; }
    public RouteParaOption endName(String name) { endName = name; return this; }
}
