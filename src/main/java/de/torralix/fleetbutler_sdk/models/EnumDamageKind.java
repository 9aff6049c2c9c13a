/*
 * Lists kinds of damage and converts each between its lowercase text and an enum constant. The
 * constructor stores the text, toString returns it, and fromStringValue, marked as Jackson's
 * creator, does the reverse lookup, so parsing toString() of any constant yields that constant
 * again.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumDamageKind {
    
    /**
     * scratch
     */
    SCRATCH("scratch"),
    
    /**
     * bump
     */
    BUMP("bump"),
    
    /**
     * crack
     */
    CRACK("crack"),
    
    /**
     * hole
     */
    HOLE("hole"),
    
    /**
     * stonechip
     */
    STONECHIP("stonechip"),
    
    /**
     * other
     */
    OTHER("other");

    private final String value;
    
    private EnumDamageKind(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumDamageKind fromStringValue(String stringValue) {
        // A null input returns null quietly.
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "scratch" :
                return SCRATCH;
            case "bump" :
                return BUMP;
            case "crack" :
                return CRACK;
            case "hole" :
                return HOLE;
            case "stonechip" :
                return STONECHIP;
            case "other" :
                return OTHER;
            default:
                // Any other text, such as "stone_chip" against the expected "stonechip", is logged
                // as a warning and yields null.
                Log.w("EnumDamageKind", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
