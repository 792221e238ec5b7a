/*
 * Draws a driving route on an AMap: markers for the start, the end and each through point,
 * optional markers on every route point, and one polyline along the path. Callers may set width
 * and node visibility, then call addToMap. Every marker it adds is kept in markers and the
 * polyline in polyline, so removeFromMap can take them off again. zoomToSpan moves the camera to
 * fit the route.
 */
package gcl.lanlin.fuloil.utils.rout;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.map.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: 起点、终点、途经点和路线
 */
public class DrivingRouteOverLay {
    private AMap mAMap;
    private DrivePath drivePath;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * May be null, in which case no through-point markers are drawn.
     */
    private List<LatLonPoint> throughPointList;
    /**
     * This and nodeIconVisible are read only inside addToMap, so they must be set before it runs.
     */
    private float routeWidth = 18f;
    private boolean nodeIconVisible = true;
    private List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = end;
        this.throughPointList = throughPointList;
    }

    public void setRouteWidth(float width) {
        routeWidth = width;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** 路况颜色: 这里路线只有一种颜色 */
    public void setIsColorfulline(boolean colorful) {
    }

    public void addToMap() {
        // Start and end markers always come first, each with its own icon.
        markers.add(mAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(startPoint)).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(endPoint)).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))));
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pass))));
            }
        }
        // Adds a plain marker on every vertex of the route line, so long routes add many markers.
        if (nodeIconVisible) {
            for (LatLonPoint point : drivePath.getPolyline()) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point))));
            }
        }
        // The line is built from the same vertices, converted by points().
        polyline = mAMap.addPolyline(new PolylineOptions().addAll(points()).width(routeWidth));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing the list keeps a later removeFromMap from removing these markers a second time.
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Bounds cover only the route vertices, not separate start, end or through points; 50 is
        // the padding in pixels around them.
        for (LatLng point : points()) {
            builder.include(point);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * Rebuilds the list from the DrivePath on each call instead of caching it.
     */
    private List<LatLng> points() {
        List<LatLng> list = new ArrayList<>();
        for (LatLonPoint point : drivePath.getPolyline()) {
            list.add(AMapUtil.convertToLatLng(point));
        }
        return list;
    }
}
