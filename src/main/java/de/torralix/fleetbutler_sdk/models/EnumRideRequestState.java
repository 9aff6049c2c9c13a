/*
 * Represents the five ride request states as enum constants; Jackson turns pending, in_progress,
 * finished, rejected or cancelled into a constant, and toString turns it back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumRideRequestState {

    PENDING("pending"),
    IN_PROGRESS("in_progress"),
    FINISHED("finished"),
    REJECTED("rejected"),
    CANCELLED("cancelled");

    private final String value;

    EnumRideRequestState(String value) {
        this.value = value;
    }

    /**
     * A null JSON value gives null without a warning, while an unknown state such as done is
     * logged as invalid and also gives null, so both cases look alike to the caller.
     */
    @JsonCreator
    protected static EnumRideRequestState fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("pending")) {
            return PENDING;
        }
        if (valueString.equals("in_progress")) {
            return IN_PROGRESS;
        }
        if (valueString.equals("finished")) {
            return FINISHED;
        }
        if (valueString.equals("rejected")) {
            return REJECTED;
        }
        if (valueString.equals("cancelled")) {
            return CANCELLED;
        }
        Log.w("EnumRideRequestState", "Invalid enum value \"" + value + "\"");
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
