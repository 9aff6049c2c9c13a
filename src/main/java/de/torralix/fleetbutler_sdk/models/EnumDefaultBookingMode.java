/*
 * Holds the two booking modes, commercial and private, and converts them to and from their
 * lowercase text: toString yields the stored text, and fromStringValue, the Jackson creator, maps
 * it back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumDefaultBookingMode {
    
    /**
     * commercial
     */
    COMMERCIAL("commercial"),
    
    /**
     * private
     */
    PRIVATE("private");

    private final String value;
    
    private EnumDefaultBookingMode(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumDefaultBookingMode fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "commercial" :
                return COMMERCIAL;
            case "private" :
                return PRIVATE;
            default:
                // Any other text, such as "business", is logged and becomes null; a null input has
                // already returned null without a log.
                Log.w("EnumDefaultBookingMode", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
