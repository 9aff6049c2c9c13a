/*
 * Converts a carpool trip's state between its lowercase text and the constants PLANNED, CANCELLED
 * and FINISHED. The constructor stores the text, toString hands it back, and the Jackson creator
 * fromStringValue parses it, so each constant survives a round trip.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * The status of the carpool trip.
 */
public enum EnumCarpoolTripState {
    
    /**
     * planned
     */
    PLANNED("planned"),
    
    /**
     * cancelled
     */
    CANCELLED("cancelled"),
    
    /**
     * finished
     */
    FINISHED("finished");

    private final String value;
    
    private EnumCarpoolTripState(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumCarpoolTripState fromStringValue(String stringValue) {
        // A missing value stays null and is not logged.
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "planned" :
                return PLANNED;
            case "cancelled" :
                return CANCELLED;
            case "finished" :
                return FINISHED;
            default:
                // Only an exact, case-sensitive match counts, so "Finished" falls here, is logged
                // and becomes null.
                Log.w("EnumCarpoolTripState", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
