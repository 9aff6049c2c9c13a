/*
 * Converts the tire type strings all_season, winter and summer to enum constants and back, with
 * Jackson using the creator method on input.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumTireType {

    ALL_SEASON("all_season"),
    WINTER("winter"),
    SUMMER("summer");

    private final String value;

    EnumTireType(String value) {
        this.value = value;
    }

    /**
     * An unrecognised type is not an error here: the method logs it and returns null, so the field
     * it fills stays empty.
     */
    @JsonCreator
    protected static EnumTireType fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("all_season")) {
            return ALL_SEASON;
        }
        if (valueString.equals("winter")) {
            return WINTER;
        }
        if (valueString.equals("summer")) {
            return SUMMER;
        }
        Log.w("EnumTireType", "Invalid enum value \"" + value + "\"");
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
