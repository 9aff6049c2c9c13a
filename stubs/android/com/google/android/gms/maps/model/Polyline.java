// Stand-in for play-services-maps' Polyline: a line the stand-in GoogleMap keeps.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * Only points and width are read from the options; color, pattern and the other styling options
 * are dropped.
 */
public class Polyline {
    private final GoogleMap mMap;
    private List<LatLng> mPoints;
    private float mWidth;

    public Polyline(GoogleMap map, PolylineOptions options) {
        mMap = map;
        mPoints = options.getPoints();
        mWidth = options.getWidth();
    }

    public List<LatLng> getPoints() { return mPoints; }
    public void setPoints(List<LatLng> points) { mPoints = points; }
    public float getWidth() { return mWidth; }
    public void setWidth(float width) { mWidth = width; }

    public void remove() {
        mMap.remove(this);
    }
}
