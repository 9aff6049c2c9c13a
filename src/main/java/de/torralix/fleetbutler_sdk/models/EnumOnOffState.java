/*
 * Maps on, off and unknown states between their lowercase JSON strings and enum constants.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumOnOffState {
    ON("on"),
    OFF("off"),
    UNKNOWN("unknown");

    private final String value;

    EnumOnOffState(String value) {
        this.value = value;
    }

    /**
     * Only lowercase text matches: "on" gives ON, but "ON" or "true" is logged as invalid and
     * returns null. A null input returns null before the comparisons, so it is not logged.
     */
    @JsonCreator
    protected static EnumOnOffState fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("on")) {
            return ON;
        } else if (String.valueOf(text).equals("off")) {
            return OFF;
        } else if (String.valueOf(text).equals("unknown")) {
            return UNKNOWN;
        } else {
            Log.w(String.valueOf(EnumOnOffState.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
