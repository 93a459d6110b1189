// Stand-in for the Baidu search SDK's DrivingRouteLine: one planned route (distance in metres, duration in seconds).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final LatLng start;
    private final LatLng end;
    private final List<LatLng> points;
    private final int distance;
    private final int duration;

    DrivingRouteLine(LatLng start, LatLng end, List<LatLng> points, int distance, int duration) {
        this.start = start;
        this.end = end;
        this.points = points;
        this.distance = distance;
        this.duration = duration;
    }

    public LatLng getStart() { return start; }
    public LatLng getEnd() { return end; }
    public List<LatLng> getPoints() { return points; }
    public int getDistance() { return distance; }
    public int getDuration() { return duration; }
}
