/*
 * Maps open, closed and unknown states between their JSON strings and enum constants.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumOpenCloseState {
    OPEN("open"),
    CLOSED("closed"),
    UNKNOWN("unknown");

    private final String value;

    EnumOpenCloseState(String value) {
        this.value = value;
    }

    /**
     * The string for CLOSED is "closed", so "close" does not match. Any text that matches none of
     * the three strings is logged with the class name as tag and returns null; a null input
     * returns null without a log entry.
     */
    @JsonCreator
    protected static EnumOpenCloseState fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("open")) {
            return OPEN;
        } else if (String.valueOf(text).equals("closed")) {
            return CLOSED;
        } else if (String.valueOf(text).equals("unknown")) {
            return UNKNOWN;
        } else {
            Log.w(String.valueOf(EnumOpenCloseState.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
