// Stand-in for play-services-maps' MapView, whose renderer lives in Google Play services (a host
// Robolectric lacks): once onCreate has run, the map is ready and getMapAsync hands it over on the
// main thread. The view draws nothing; GoogleMap keeps the markers, shapes and camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap mMap = new GoogleMap(this);
    private final List<OnMapReadyCallback> mPending = new ArrayList<>();
    private boolean mCreated;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mPending.add(callback);
        if (mCreated) deliver();
    }

    private void deliver() {
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPending);
        mPending.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnMapReadyCallback callback : callbacks) callback.onMapReady(mMap);
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        mCreated = true;
        deliver();
    }

    /**
     * Empty here, as are the calls up to onSaveInstanceState; the real view hands each to its
     * renderer.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mCreated = false;
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
