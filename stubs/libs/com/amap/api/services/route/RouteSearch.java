// Stand-in for the AMap search SDK: plans a driving route as a straight line from start through the pass-by points to the target.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final int CODE_INVALID_PARAMETER = 1901;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy = new ArrayList<>();

        /** Areas and roads to avoid are not taken into account. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidAreas, String avoidRoad) {
            // The mode argument is dropped as well, so every query plans the same way; in the AMap
            // SDK the query keeps the mode and route planning follows it.
            this.fromAndTo = fromAndTo;
            if (passedBy != null) this.passedBy.addAll(passedBy);
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedBy;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread; without a start or a target the code is not success and the result null. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
        DriveRouteResult result = null;
        int code = CODE_INVALID_PARAMETER;
        if (from != null && to != null) {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(from);
            for (LatLonPoint p : query.getPassedByPoints()) if (p != null) points.add(p);
            points.add(to);
            result = new DriveRouteResult(from, to, Collections.singletonList(new DrivePath(points)));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        DriveRouteResult answer = result;
        int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onDriveRouteSearched(answer, rCode);
        });
    }
}
