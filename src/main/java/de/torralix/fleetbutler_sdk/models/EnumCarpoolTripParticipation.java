/*
 * Maps a participant's status in a carpool trip between its lowercase text form and enum
 * constants. Each constant stores its text in value. toString returns that text, and
 * fromStringValue, the Jackson creator, turns text back into a constant, so every constant
 * round-trips.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * The status in the carpool trip.
 */
public enum EnumCarpoolTripParticipation {
    
    /**
     * driver
     */
    DRIVER("driver"),
    
    /**
     * passenger
     */
    PASSENGER("passenger"),
    
    /**
     * pending
     */
    PENDING("pending"),
    
    /**
     * cancelled
     */
    CANCELLED("cancelled");

    private final String value;
    
    private EnumCarpoolTripParticipation(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumCarpoolTripParticipation fromStringValue(String stringValue) {
        // A null input yields null without logging.
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "driver" :
                return DRIVER;
            case "passenger" :
                return PASSENGER;
            case "pending" :
                return PENDING;
            case "cancelled" :
                return CANCELLED;
            default:
                // Unknown or differently cased text, such as "Driver", is logged as a warning and
                // mapped to null instead of throwing.
                Log.w("EnumCarpoolTripParticipation", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
