// Stand-in for play-services-maps' UiSettings (the renderer's on-map controls and gestures; see MapView).
package com.google.android.gms.maps;

/**
 * These settings are only stored for later reading; unlike the real map, no gesture or on-map
 * control changes when one is switched.
 */
public final class UiSettings {
    private boolean mMapToolbarEnabled = true;
    private boolean mMyLocationButtonEnabled = true;
    private boolean mRotateGesturesEnabled = true;
    private boolean mTiltGesturesEnabled = true;
    private boolean mCompassEnabled = true;
    private boolean mScrollGesturesEnabled = true;
    private boolean mZoomGesturesEnabled = true;

    public boolean isMapToolbarEnabled() { return mMapToolbarEnabled; }
    public void setMapToolbarEnabled(boolean enabled) { mMapToolbarEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return mMyLocationButtonEnabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { mMyLocationButtonEnabled = enabled; }
    public boolean isRotateGesturesEnabled() { return mRotateGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { mRotateGesturesEnabled = enabled; }
    public boolean isTiltGesturesEnabled() { return mTiltGesturesEnabled; }
    public void setTiltGesturesEnabled(boolean enabled) { mTiltGesturesEnabled = enabled; }
    public boolean isCompassEnabled() { return mCompassEnabled; }
    public void setCompassEnabled(boolean enabled) { mCompassEnabled = enabled; }

    public void setAllGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
        mTiltGesturesEnabled = enabled;
        mScrollGesturesEnabled = enabled;
        mZoomGesturesEnabled = enabled;
    }
}
