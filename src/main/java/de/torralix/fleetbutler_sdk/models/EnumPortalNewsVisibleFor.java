/*
 * Maps the three JSON strings provider, customer_service and support to enum constants for
 * Jackson, and maps them back to text through toString; any other string becomes null with a
 * logged warning.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumPortalNewsVisibleFor {

    PROVIDER("provider"),
    CUSTOMER_SERVICE("customer_service"),
    SUPPORT("support");

    private final String value;

    EnumPortalNewsVisibleFor(String value) {
        this.value = value;
    }

    /**
     * Jackson calls this to build the constant from a JSON string; matching is exact and
     * case-sensitive, so Provider would fall through to null.
     */
    @JsonCreator
    protected static EnumPortalNewsVisibleFor fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("provider")) {
            return PROVIDER;
        }
        if (valueString.equals("customer_service")) {
            return CUSTOMER_SERVICE;
        }
        if (valueString.equals("support")) {
            return SUPPORT;
        }
        Log.w("EnumPortalNewsVisibleFor", "Invalid enum value \"" + value + "\"");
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
