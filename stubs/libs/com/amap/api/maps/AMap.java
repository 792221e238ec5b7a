// Stand-in for the AMap 3D map SDK: the map's contents (markers, circles, lines, camera) and its my-location layer.
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera;
    private int mapType = MAP_TYPE_NORMAL;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private AMapLocationClient selfLocator;
    private MyLocationStyle myLocationStyle;
    private OnMyLocationChangeListener myLocationListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, this::showInfoWindow);
        markers.add(marker);
        return marker;
    }

    /** All markers (nothing is drawn, so every marker counts as on screen). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        return line;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        view.showInfoWindow(null);
    }

    /** The my-location layer is no map object here, so there is nothing else to keep. */
    public void clear(boolean keepMyLocationOverlay) {
        clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * This stores the update at once, as moveCamera does; the real map animates the move over
     * time.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        // The style is stored but never read, so its icon and type change nothing here, unlike the
        // real my-location layer.
        myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    /**
     * Turning it on activates the LocationSource if there is one; otherwise the map locates the device
     * itself and reports it to the OnMyLocationChangeListener (extras "errorCode", "errorInfo").
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource != null) {
            // The real map passes a listener that the app feeds locations into; this empty one
            // receives nothing.
            if (enabled) locationSource.activate(new LocationSource.OnLocationChangedListener() {});
            else locationSource.deactivate();
        } else if (enabled) {
            selfLocator = new AMapLocationClient(view.getContext());
            selfLocator.setLocationListener(this::reportMyLocation);
            // The real map keeps reporting while the layer is enabled; this client posts one
            // report from the last known location, so the listener hears once per enabling.
            selfLocator.startLocation();
        } else if (selfLocator != null) {
            selfLocator.onDestroy();
            selfLocator = null;
        }
    }

    private void reportMyLocation(AMapLocation location) {
        Location reported = new Location(location);
        Bundle extras = new Bundle();
        extras.putInt("errorCode", location.getErrorCode());
        extras.putString("errorInfo", location.getErrorInfo());
        reported.setExtras(extras);
        if (myLocationListener != null) myLocationListener.onMyLocationChange(reported);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // The listener is only kept: no map is drawn, so no tap ever reaches it, whereas the real
        // map calls it when a marker is tapped.
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Shows the adapter's view (or the title and snippet) in the map view; clicking it reports the info-window click. */
    private void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle()
                    : TextUtils.isEmpty(marker.getTitle()) ? marker.getSnippet() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        view.showInfoWindow(window);
    }
}
