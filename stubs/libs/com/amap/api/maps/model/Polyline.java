// Stand-in for the AMap map SDK: a line on the map through its points, kept in its map's list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;

    /** Made by AMap.addPolyline: {@code owner} is the map's line list. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
