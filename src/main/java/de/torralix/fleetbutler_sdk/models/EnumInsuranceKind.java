/*
 * Lists insurance kinds, each bound to the snake_case string used in JSON, and converts between
 * the two through the Jackson creator and toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumInsuranceKind {
    LIABILITY("liability"),
    PARTIALLY_COMPREHENSIVE("partially_comprehensive"),
    FULLY_COMPREHENSIVE("fully_comprehensive"),
    ROAD_SIDE_ASSISTANCE("road_side_assistance"),
    CUSTOM_PACKAGE("custom_package");

    private final String value;

    EnumInsuranceKind(String value) {
        this.value = value;
    }

    /**
     * Each branch compares the whole text exactly; "fully_comprehensive", for example, returns
     * FULLY_COMPREHENSIVE on the third test. A null input returns null at once. Any text outside
     * the five known strings logs a warning under the tag "EnumInsuranceKind" and also returns
     * null.
     */
    @JsonCreator
    protected static EnumInsuranceKind fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("liability")) {
            return LIABILITY;
        } else if (String.valueOf(text).equals("partially_comprehensive")) {
            return PARTIALLY_COMPREHENSIVE;
        } else if (String.valueOf(text).equals("fully_comprehensive")) {
            return FULLY_COMPREHENSIVE;
        } else if (String.valueOf(text).equals("road_side_assistance")) {
            return ROAD_SIDE_ASSISTANCE;
        } else if (String.valueOf(text).equals("custom_package")) {
            return CUSTOM_PACKAGE;
        } else {
            Log.w(String.valueOf(EnumInsuranceKind.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    /**
     * Returns the JSON form, not name(), so FULLY_COMPREHENSIVE prints as "fully_comprehensive".
     */
    public String toString() {
        return this.value != null ? this.value : "";
    }
}
