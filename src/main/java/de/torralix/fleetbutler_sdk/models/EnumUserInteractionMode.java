/*
 * Holds the two interaction modes, vehicle and booking, as enum constants that are read from and
 * written as their JSON strings.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumUserInteractionMode {

    VEHICLE("vehicle"),
    BOOKING("booking");

    private final String value;

    EnumUserInteractionMode(String value) {
        this.value = value;
    }

    /**
     * Any string other than vehicle or booking, including VEHICLE in capitals, is logged as
     * invalid and returns null.
     */
    @JsonCreator
    protected static EnumUserInteractionMode fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("vehicle")) {
            return VEHICLE;
        }
        if (valueString.equals("booking")) {
            return BOOKING;
        }
        Log.w("EnumUserInteractionMode", "Invalid enum value \"" + value + "\"");
        return null;
    }

    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return this.value;
    }

}
