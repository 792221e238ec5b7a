// Stand-in for the AMap map SDK: makes camera moves to a point or onto a bounding box.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    /** Centres on the box; the zoom is left as it is (NaN). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Padding ignored here, unlike the SDK.
        LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraUpdate(center, Float.NaN);
    }
}
