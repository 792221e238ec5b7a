// Stand-in for the AMap map SDK: the points, width and texture of a new line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    BitmapDescriptor texture;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.texture = texture;
        return this;
    }
}
