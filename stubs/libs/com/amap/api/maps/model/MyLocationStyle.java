// Stand-in for the AMap map SDK: how the map's my-location layer looks and behaves.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;
    private int type;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
