/*
 * Maps gender values between the JSON strings "female", "male" and "other" and enum constants.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumGender {
    FEMALE("female"),
    MALE("male"),
    OTHER("other");

    private final String value;

    EnumGender(String value) {
        this.value = value;
    }

    /**
     * Matching is exact, so "Female" does not match. Such text, and any unknown value, is logged
     * and returns null; a null input returns null without logging.
     */
    @JsonCreator
    protected static EnumGender fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("female")) {
            return FEMALE;
        } else if (String.valueOf(text).equals("male")) {
            return MALE;
        } else if (String.valueOf(text).equals("other")) {
            return OTHER;
        } else {
            Log.w(String.valueOf(EnumGender.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
