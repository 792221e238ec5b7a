// Stand-in for the AMap search SDK: one geocoding answer (point, formatted address, area code).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress;
    private final LatLonPoint point;
    private final String adcode;

    public GeocodeAddress(String formatAddress, LatLonPoint point, String adcode) {
        this.formatAddress = formatAddress;
        this.point = point;
        this.adcode = adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getAdcode() {
        return adcode;
    }
}
