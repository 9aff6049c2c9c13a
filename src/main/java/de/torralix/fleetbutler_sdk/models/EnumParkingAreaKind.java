/*
 * Maps the parking area shapes "circle" and "polygon" to enum constants and back for JSON.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumParkingAreaKind {
    CIRCLE("circle"),
    POLYGON("polygon");

    private final String value;

    EnumParkingAreaKind(String value) {
        this.value = value;
    }

    /**
     * "polygon" gives POLYGON. A missing value returns null without logging, and any other shape
     * name is logged under the class name and also returns null.
     */
    @JsonCreator
    protected static EnumParkingAreaKind fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("circle")) {
            return CIRCLE;
        } else if (String.valueOf(text).equals("polygon")) {
            return POLYGON;
        } else {
            Log.w(String.valueOf(EnumParkingAreaKind.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
