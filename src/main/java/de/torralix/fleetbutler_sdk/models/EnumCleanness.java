/*
 * Rates cleanness as good, normal or bad and converts each rating to and from its lowercase text:
 * toString returns the stored text, and fromStringValue, used by Jackson as the creator, parses it
 * back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCleanness {
    
    /**
     * good
     */
    GOOD("good"),
    
    /**
     * normal
     */
    NORMAL("normal"),
    
    /**
     * bad
     */
    BAD("bad");

    private final String value;
    
    private EnumCleanness(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumCleanness fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "good" :
                return GOOD;
            case "normal" :
                return NORMAL;
            case "bad" :
                return BAD;
            default:
                // Unrecognised text such as "GOOD" is logged under the enum's name and mapped to
                // null, so callers must handle a null rating.
                Log.w("EnumCleanness", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
