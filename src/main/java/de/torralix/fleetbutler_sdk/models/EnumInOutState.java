/*
 * Represents an in, out or unknown state as constants paired with their JSON strings.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumInOutState {
    IN("in"),
    OUT("out"),
    UNKNOWN("unknown");

    private final String value;

    EnumInOutState(String value) {
        this.value = value;
    }

    /**
     * UNKNOWN is a real constant, reached only by the text "unknown". Text that matches nothing,
     * such as "IN", is logged and gives null, so null and UNKNOWN stay distinct results.
     */
    @JsonCreator
    protected static EnumInOutState fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("in")) {
            return IN;
        } else if (String.valueOf(text).equals("out")) {
            return OUT;
        } else if (String.valueOf(text).equals("unknown")) {
            return UNKNOWN;
        } else {
            Log.w(String.valueOf(EnumInOutState.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
