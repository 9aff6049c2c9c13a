/*
 * Holds the four renewal intervals never, yearly, monthly and daily as enum constants, each tied
 * to its exact JSON string in both directions.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumRenewalInterval {

    NEVER("never"),
    YEARLY("yearly"),
    MONTHLY("monthly"),
    DAILY("daily");

    private final String value;

    EnumRenewalInterval(String value) {
        this.value = value;
    }

    /**
     * Tests each known string in turn with equals; for example daily reaches the last test and
     * yields DAILY, while DAILY in capitals is logged and gives null.
     */
    @JsonCreator
    protected static EnumRenewalInterval fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("never")) {
            return NEVER;
        }
        if (valueString.equals("yearly")) {
            return YEARLY;
        }
        if (valueString.equals("monthly")) {
            return MONTHLY;
        }
        if (valueString.equals("daily")) {
            return DAILY;
        }
        Log.w("EnumRenewalInterval", "Invalid enum value \"" + value + "\"");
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
