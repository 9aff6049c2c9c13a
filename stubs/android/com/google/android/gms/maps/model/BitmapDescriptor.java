// Stand-in for play-services-maps' BitmapDescriptor: the image a marker is drawn with (the renderer
// that uploads it is in Google Play services, a host Robolectric lacks).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
