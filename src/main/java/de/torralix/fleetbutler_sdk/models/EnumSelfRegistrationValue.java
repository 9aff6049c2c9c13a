/*
 * Converts the self-registration setting strings disabled, open, restricted and closed to enum
 * constants and back; Jackson uses the creator method when reading JSON.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumSelfRegistrationValue {

    DISABLED("disabled"),
    OPEN("open"),
    RESTRICTED("restricted"),
    CLOSED("closed");

    private final String value;

    EnumSelfRegistrationValue(String value) {
        this.value = value;
    }

    /**
     * Compares against each literal in declaration order and stops at the first match; an
     * unmatched string logs a warning and yields null rather than an exception.
     */
    @JsonCreator
    protected static EnumSelfRegistrationValue fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("disabled")) {
            return DISABLED;
        }
        if (valueString.equals("open")) {
            return OPEN;
        }
        if (valueString.equals("restricted")) {
            return RESTRICTED;
        }
        if (valueString.equals("closed")) {
            return CLOSED;
        }
        Log.w("EnumSelfRegistrationValue", "Invalid enum value \"" + value + "\"");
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
