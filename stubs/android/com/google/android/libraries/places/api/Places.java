// Stand-in for Google Places (com.google.android.libraries.places, not served in a usable version):
// only the members the app calls. Autocomplete is a host service: nothing here talks to Google.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (context == null || key == null) {
            throw new NullPointerException("context and key are required");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
