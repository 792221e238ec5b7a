// Stand-in for the AMap map SDK: centre, radius and colours of a new circle.
package com.amap.api.maps.model;

public class CircleOptions {
    LatLng center;
    double radius;
    float strokeWidth;
    int strokeColor, fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }
}
