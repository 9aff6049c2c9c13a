// Stand-in for play-services-maps' Projection: the region the camera shows (see GoogleMap).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The region's corners come straight from the bounds rectangle, so tilt and bearing never skew it
 * as they can on the real map.
 */
public final class Projection {
    private final GoogleMap mMap;

    Projection(GoogleMap map) {
        mMap = map;
    }

    public VisibleRegion getVisibleRegion() {
        LatLngBounds b = mMap.visibleBounds();
        return new VisibleRegion(b.southwest, new com.google.android.gms.maps.model.LatLng(b.southwest.latitude, b.northeast.longitude),
                new com.google.android.gms.maps.model.LatLng(b.northeast.latitude, b.southwest.longitude), b.northeast, b);
    }
}
