/*
 * Maps the two sharing schema strings, station_based and free_floating, to enum constants for
 * Jackson, with toString giving the string back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumSharingSchema {

    STATION_BASED("station_based"),
    FREE_FLOATING("free_floating");

    private final String value;

    EnumSharingSchema(String value) {
        this.value = value;
    }

    /**
     * Matching is exact only, so station-based with a hyphen is logged as invalid and returns
     * null.
     */
    @JsonCreator
    protected static EnumSharingSchema fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("station_based")) {
            return STATION_BASED;
        }
        if (valueString.equals("free_floating")) {
            return FREE_FLOATING;
        }
        Log.w("EnumSharingSchema", "Invalid enum value \"" + value + "\"");
        return null;
    }

    /**
     * Returns the underscore form, for example free_floating.
     */
    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return this.value;
    }

}
