// Stand-in for the AMap search SDK: the driving paths between a start and a target.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

public class DriveRouteResult {
    private final LatLonPoint start;
    private final LatLonPoint target;
    private final List<DrivePath> paths;

    public DriveRouteResult(LatLonPoint start, LatLonPoint target, List<DrivePath> paths) {
        this.start = start;
        this.target = target;
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return start;
    }

    public LatLonPoint getTargetPos() {
        return target;
    }
}
