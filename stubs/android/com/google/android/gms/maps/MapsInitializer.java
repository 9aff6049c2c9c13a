// Stand-in for play-services-maps' MapsInitializer: the renderer (Google Play services) is a host
// Robolectric lacks, and the stand-in MapView needs no loading, so initialising reports success.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        if (callback != null) callback.onMapsSdkInitialized(preferredRenderer == null ? Renderer.LATEST : preferredRenderer);
        // Always success, unlike the real call, which can return an error code.
        return 0;
    }
}
