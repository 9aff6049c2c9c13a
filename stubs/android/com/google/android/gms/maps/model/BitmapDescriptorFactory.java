// Stand-in for play-services-maps' BitmapDescriptorFactory (see BitmapDescriptor).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // Works without MapsInitializer, unlike the real factory, which throws before it.
        return new BitmapDescriptor(image);
    }
}
