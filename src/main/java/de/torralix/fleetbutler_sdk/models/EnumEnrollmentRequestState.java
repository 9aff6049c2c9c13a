/*
 * Tracks an enrollment request as open, declined or accepted and converts these states to and from
 * lowercase text. toString returns the stored text, and fromStringValue, the Jackson creator,
 * parses it back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumEnrollmentRequestState {
    
    /**
     * open
     */
    OPEN("open"),
    
    /**
     * declined
     */
    DECLINED("declined"),
    
    /**
     * accepted
     */
    ACCEPTED("accepted");

    private final String value;
    
    private EnumEnrollmentRequestState(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumEnrollmentRequestState fromStringValue(String stringValue) {
        // A null state returns null here and is never logged.
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "open" :
                return OPEN;
            case "declined" :
                return DECLINED;
            case "accepted" :
                return ACCEPTED;
            default:
                // Other text, for example "rejected", is logged and mapped to null.
                Log.w("EnumEnrollmentRequestState", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
