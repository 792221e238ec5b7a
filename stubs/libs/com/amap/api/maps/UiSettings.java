// Stand-in for the AMap map SDK: which map controls and gestures are on.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, myLocationButton, zoomGestures = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }
}
