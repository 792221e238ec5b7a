// Stand-in for the AMap search SDK: a place name to look up (and the city to look in).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;

    /**
     * The city is ignored here, unlike the AMap SDK, which searches within it.
     */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
