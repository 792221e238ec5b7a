// Stand-in for the AMap 3D map SDK: a map view that draws no map, holds its AMap and shows marker info windows.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private View infoWindow;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here; the AMap SDK creates its map in this call.
     */
    public void onCreate(Bundle savedState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    /** Replaces the shown info window with {@code view} (null hides it). */
    void showInfoWindow(View view) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = view;
        if (view != null) addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
