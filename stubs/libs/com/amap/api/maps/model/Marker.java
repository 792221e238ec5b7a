// Stand-in for the AMap map SDK: a marker on the map, kept in its map's marker list.
package com.amap.api.maps.model;

import java.util.List;
import java.util.function.Consumer;

public class Marker {
    private final List<Marker> owner;
    private final Consumer<Marker> infoWindow;
    private final BitmapDescriptor icon;
    private LatLng position;
    private String title;
    private final String snippet;
    private float rotateAngle;

    /** Made by AMap.addMarker: {@code owner} is the map's marker list, {@code infoWindow} shows this marker's info window. */
    public Marker(MarkerOptions options, List<Marker> owner, Consumer<Marker> infoWindow) {
        this.owner = owner;
        this.infoWindow = infoWindow;
        icon = options.icon;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void remove() {
        owner.remove(this);
    }

    public void showInfoWindow() {
        if (owner.contains(this)) infoWindow.accept(this);
    }
}
