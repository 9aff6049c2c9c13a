/*
 * Walks a parameter map recursively and hands each leaf to the listener as a string or file
 * parameter, building bracketed keys on the way. Maps and models add [key], collections add [],
 * and Calendars and Dates are formatted before they are passed on.
 */
package de.torralix.fleetbutler_sdk;

import com.fasterxml.jackson.core.type.TypeReference;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Flattens request parameters into key/value pairs, nested the way the backend reads them:
 * prefix[key], key[] for lists, key[sub] for maps and models. Files become file parameters;
 * everything else a string parameter (enums by their wire value, dates in ISO 8601).
 */
final class HTTPParams {

    /**
     * Receives each flattened parameter in the order the walk reaches it; the caller decides how
     * to put it into the request.
     */
    interface ParameterListener {
        void onAddParameter(StringParameter parameter);

        void onAddParameter(FileParameter parameter);
    }

    static final class StringParameter {
        private final String mKey;
        private final String mValue;

        StringParameter(String key, String value) {
            mKey = key;
            mValue = value;
        }

        public String getKey() {
            return mKey;
        }

        public String getValue() {
            return mValue;
        }
    }

    static final class FileParameter {
        private final String mKey;
        private final File mValue;

        FileParameter(String key, File value) {
            mKey = key;
            mValue = value;
        }

        public String getKey() {
            return mKey;
        }

        public File getValue() {
            return mValue;
        }
    }

    private final ParameterListener mListener;

    HTTPParams(ParameterListener listener) {
        mListener = listener;
    }

    /** Adds every entry of the map, each key nested under prefix when one is given. */
    HTTPParams add(Map<String, Object> map, String prefix) {
        if (map == null) return this;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Example: {"booking": {"id": 5, "tags": ["a", "b"]}} with no prefix yields
            // booking[id]=5, booking[tags][]=a and booking[tags][]=b; with prefix "car" each key
            // starts with car[booking].
            String key = prefix != null ? prefix + "[" + entry.getKey() + "]" : entry.getKey();
            addValue(key, entry.getValue());
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private void addValue(String key, Object value) {
        if (value instanceof File) {
            mListener.onAddParameter(new FileParameter(key, (File) value));
        } else if (value instanceof Map) {
            add((Map<String, Object>) value, key);
        } else if (value instanceof Collection) {
            // Each item reuses the key with [] added, so nested lists give key[][] and an empty
            // collection adds nothing.
            for (Object item : (Collection<?>) value) addValue(key + "[]", item);
        } else if (value instanceof BaseModel) {
            // Jackson first turns a model into a map, so its keys are its JSON property names.
            add(BaseModel.getObjectMapper().convertValue(value, new TypeReference<Map<String, Object>>() {}), key);
        } else if (value instanceof Calendar) {
            mListener.onAddParameter(new StringParameter(key, formatDate(((Calendar) value).getTime())));
        } else if (value instanceof Date) {
            mListener.onAddParameter(new StringParameter(key, formatDate((Date) value)));
        } else {
            // Everything else, enums included, goes through toString; a null value still becomes a
            // parameter, with a null value.
            mListener.onAddParameter(new StringParameter(key, value != null ? value.toString() : null));
        }
    }

    private static String formatDate(Date date) {
        // Uses the default time zone, and XXX writes the offset as +02:00, or as Z at offset zero.
        // A new formatter per call keeps SimpleDateFormat instances from being shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(date);
    }
}
