// Stand-in for the Baidu search SDK's RoutePlanSearch, the route server: a driving route is the straight segment
// between the two nodes, its distance by the haversine formula, its duration at 30 km/h; answered later on the main
// thread. A node without a location gives routeLines == null.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StubPlaces;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private static final double EARTH_RADIUS_M = 6371000.0;
    private static final double SPEED_M_PER_S = 30000.0 / 3600.0;

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) { this.listener = listener; }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng a = option.from == null ? null : option.from.getLocation();
        LatLng b = option.to == null ? null : option.to.getLocation();
        final DrivingRouteResult result;
        if (a == null || b == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.SEARCH_OPTION_ERROR, null);
        } else {
            double metres = haversine(a, b);
            DrivingRouteLine line = new DrivingRouteLine(a, b, Collections.unmodifiableList(Arrays.asList(a, b)),
                    (int) Math.round(metres), (int) Math.round(metres / SPEED_M_PER_S));
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(line));
        }
        StubPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    static double haversine(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
