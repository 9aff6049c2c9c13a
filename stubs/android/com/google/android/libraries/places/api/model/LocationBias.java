// Stand-in for Google Places (com.google.android.libraries.places): the bias type of an autocomplete search.
package com.google.android.libraries.places.api.model;

import android.os.Parcelable;

public interface LocationBias extends Parcelable {
}
