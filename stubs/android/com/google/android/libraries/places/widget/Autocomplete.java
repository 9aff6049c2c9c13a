// Stand-in for Google Places (com.google.android.libraries.places): the autocomplete search is a host service.
// IntentBuilder builds the request intent (query, bias, fields); whoever answers it (a test, in place of
// Google's search screen) returns the chosen Place under EXTRA_PLACE, which getPlaceFromIntent reads.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    public static final String ACTION_AUTOCOMPLETE = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    public static final String EXTRA_PLACE = "places_place";
    public static final String EXTRA_MODE = "places_mode";
    public static final String EXTRA_FIELDS = "places_fields";
    public static final String EXTRA_INITIAL_QUERY = "places_initial_query";
    public static final String EXTRA_LOCATION_BIAS = "places_location_bias";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private LocationBias locationBias;
        private String initialQuery;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setLocationBias(LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public IntentBuilder setInitialQuery(String initialQuery) {
            this.initialQuery = initialQuery;
            return this;
        }

        /**
         * The library's intent opens its own search screen, but this one names only an action and
         * the app's package, so only a handler for that action inside the app receives the
         * request.
         */
        public Intent build(Context context) {
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_MODE, mode.name());
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            intent.putStringArrayListExtra(EXTRA_FIELDS, names);
            intent.putExtra(EXTRA_INITIAL_QUERY, initialQuery);
            intent.putExtra(EXTRA_LOCATION_BIAS, locationBias);
            return intent;
        }
    }
}
