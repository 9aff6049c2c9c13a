/*
 * Distinguishes the location kinds last known, expected pickup and returned, each paired with its
 * JSON string.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumLocationKind {
    LAST_KNOWN("last_known"),
    EXPECTED_PICKUP("expected_pickup"),
    RETURNED("returned");

    private final String value;

    EnumLocationKind(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose string equals the text exactly, for example EXPECTED_PICKUP for
     * "expected_pickup". Unknown text is logged and returns null; a null input also returns null,
     * but without the log.
     */
    @JsonCreator
    protected static EnumLocationKind fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("last_known")) {
            return LAST_KNOWN;
        } else if (String.valueOf(text).equals("expected_pickup")) {
            return EXPECTED_PICKUP;
        } else if (String.valueOf(text).equals("returned")) {
            return RETURNED;
        } else {
            Log.w(String.valueOf(EnumLocationKind.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
