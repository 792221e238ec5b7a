// Stand-in for the AMap search SDK: one driving path, a line through its points with its length.
package com.amap.api.services.route;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import java.util.List;

public class DrivePath {
    private final List<LatLonPoint> polyline;
    private final float distance;

    public DrivePath(List<LatLonPoint> polyline) {
        this.polyline = polyline;
        // Straight segments summed, not the road length AMap reports.
        float sum = 0;
        for (int i = 1; i < polyline.size(); i++) {
            LatLonPoint a = polyline.get(i - 1), b = polyline.get(i);
            sum += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
        }
        distance = sum;
    }

    /** The points from start through the pass-by points to the target. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Length in metres. */
    public float getDistance() {
        return distance;
    }
}
