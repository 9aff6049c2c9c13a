/*
 * Maps the transmission strings manual, semi_automatic and automatic to enum constants for
 * Jackson, while toString returns the underscore form.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumTransmissionType {

    MANUAL("manual"),
    SEMI_AUTOMATIC("semi_automatic"),
    AUTOMATIC("automatic");

    private final String value;

    EnumTransmissionType(String value) {
        this.value = value;
    }

    /**
     * Uses whole-string equality, so automatic does not match semi_automatic and the test order is
     * free; a value like auto is logged and becomes null.
     */
    @JsonCreator
    protected static EnumTransmissionType fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("manual")) {
            return MANUAL;
        }
        if (valueString.equals("semi_automatic")) {
            return SEMI_AUTOMATIC;
        }
        if (valueString.equals("automatic")) {
            return AUTOMATIC;
        }
        Log.w("EnumTransmissionType", "Invalid enum value \"" + value + "\"");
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
