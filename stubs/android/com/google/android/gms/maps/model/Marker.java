// Stand-in for play-services-maps' Marker: a marker the stand-in GoogleMap keeps (the renderer that
// draws it is in Google Play services, a host Robolectric lacks).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    private final GoogleMap mMap;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mZIndex;
    private Object mTag;

    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.getPosition();
        mIcon = options.getIcon();
        mZIndex = options.getZIndex();
    }

    public LatLng getPosition() { return mPosition; }
    public void setPosition(LatLng position) { mPosition = position; }
    public BitmapDescriptor getIcon() { return mIcon; }
    public void setIcon(BitmapDescriptor icon) { mIcon = icon; }
    public float getZIndex() { return mZIndex; }
    public void setZIndex(float zIndex) { mZIndex = zIndex; }
    public Object getTag() { return mTag; }
    public void setTag(Object tag) { mTag = tag; }

    /**
     * Ignored; the real marker anchors its icon at this point.
     */
    public void setAnchor(float anchorU, float anchorV) {
    }

    public void remove() {
        mMap.remove(this);
    }
}
