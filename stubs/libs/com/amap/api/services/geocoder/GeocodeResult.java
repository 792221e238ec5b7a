// Stand-in for the AMap search SDK: the answers to a geocoding query.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
