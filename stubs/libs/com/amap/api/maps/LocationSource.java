// Stand-in for the AMap map SDK: an app-supplied location provider for the map's my-location layer.
package com.amap.api.maps;

public interface LocationSource {
    /** Handed to activate(); the app only keeps it. */
    interface OnLocationChangedListener {
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
