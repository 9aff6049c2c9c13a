// Stand-in for play-services-maps' Polygon: a polygon the stand-in GoogleMap keeps.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public class Polygon {
    private final GoogleMap mMap;
    private final List<LatLng> mPoints;

    public Polygon(GoogleMap map, PolygonOptions options) {
        mMap = map;
        mPoints = options.getPoints();
    }

    public List<LatLng> getPoints() { return mPoints; }

    public void remove() {
        mMap.remove(this);
    }
}
