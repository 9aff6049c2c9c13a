// Stand-in for play-services-maps' Polygon: a polygon the stand-in GoogleMap keeps.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * Points and holes are fixed at creation; unlike the real Polygon, there is no setPoints or
 * setHoles.
 */
public class Polygon {
    private final GoogleMap mMap;
    private final List<LatLng> mPoints;
    private final List<List<LatLng>> mHoles;

    public Polygon(GoogleMap map, PolygonOptions options) {
        mMap = map;
        mPoints = options.getPoints();
        mHoles = options.getHoles();
    }

    public List<LatLng> getPoints() { return mPoints; }

    public List<List<LatLng>> getHoles() { return mHoles; }

    public void remove() {
        mMap.remove(this);
    }
}
