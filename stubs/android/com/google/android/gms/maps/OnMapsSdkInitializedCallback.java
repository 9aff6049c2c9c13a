// Stand-in for play-services-maps' OnMapsSdkInitializedCallback (see MapsInitializer).
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
