// Stand-in for play-services-maps' Circle: a circle the stand-in GoogleMap keeps.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Only the center and radius are kept, and nothing is drawn, unlike the real renderer.
 */
public class Circle {
    private final GoogleMap mMap;
    private LatLng mCenter;
    private double mRadius;

    public Circle(GoogleMap map, CircleOptions options) {
        mMap = map;
        mCenter = options.getCenter();
        mRadius = options.getRadius();
    }

    public LatLng getCenter() { return mCenter; }
    public void setCenter(LatLng center) { mCenter = center; }
    public double getRadius() { return mRadius; }
    public void setRadius(double radius) { mRadius = radius; }

    public void remove() {
        mMap.remove(this);
    }
}
