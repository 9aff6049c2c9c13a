/*
 * Converts the subscription states active, cancelled and inactive between JSON strings and enum
 * constants.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumSubscriptionState {

    ACTIVE("active"),
    CANCELLED("cancelled"),
    INACTIVE("inactive");

    private final String value;

    EnumSubscriptionState(String value) {
        this.value = value;
    }

    /**
     * Jackson calls this for each JSON string; a null stays null, a listed state returns its
     * constant, and anything else is logged with the tag EnumSubscriptionState before returning
     * null.
     */
    @JsonCreator
    protected static EnumSubscriptionState fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("active")) {
            return ACTIVE;
        }
        if (valueString.equals("cancelled")) {
            return CANCELLED;
        }
        if (valueString.equals("inactive")) {
            return INACTIVE;
        }
        Log.w("EnumSubscriptionState", "Invalid enum value \"" + value + "\"");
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
