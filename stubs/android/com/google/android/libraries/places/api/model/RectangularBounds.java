// Stand-in for Google Places (com.google.android.libraries.places): a rectangle used as location bias.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Only the LatLngBounds form of newInstance exists here; the library also accepts the southwest
 * and northeast points directly.
 */
public final class RectangularBounds implements LocationBias {
    private final LatLngBounds bounds;

    private RectangularBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds(bounds);
    }

    public LatLng getSouthwest() {
        return bounds.southwest;
    }

    public LatLng getNortheast() {
        return bounds.northeast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bounds, flags);
    }

    public static final Creator<RectangularBounds> CREATOR = new Creator<RectangularBounds>() {
        @Override
        public RectangularBounds createFromParcel(Parcel in) {
            return new RectangularBounds(in.readParcelable(LatLngBounds.class.getClassLoader()));
        }

        @Override
        public RectangularBounds[] newArray(int size) {
            return new RectangularBounds[size];
        }
    };
}
