/*
 * Turns the replay reason strings received as JSON into enum constants through a Jackson creator
 * method, and toString gives back the lowercase, underscore-separated string of a constant.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumReplayReason {

    CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED("central_lock_and_immobilizer_changed"),
    GENERIC_UPDATE("generic_update"),
    CENTRAL_LOCK_CHANGED("central_lock_changed"),
    CLIENT_BOOKING_STARTED("client_booking_started");

    private final String value;

    EnumReplayReason(String value) {
        this.value = value;
    }

    /**
     * Unknown or misspelt reasons do not fail deserialization: the method writes a warning under
     * the tag EnumReplayReason and returns null, so callers must handle a null reason.
     */
    @JsonCreator
    protected static EnumReplayReason fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("central_lock_and_immobilizer_changed")) {
            return CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED;
        }
        if (valueString.equals("generic_update")) {
            return GENERIC_UPDATE;
        }
        if (valueString.equals("central_lock_changed")) {
            return CENTRAL_LOCK_CHANGED;
        }
        if (valueString.equals("client_booking_started")) {
            return CLIENT_BOOKING_STARTED;
        }
        Log.w("EnumReplayReason", "Invalid enum value \"" + value + "\"");
        return null;
    }

    /**
     * Returns the wire string, so GENERIC_UPDATE prints as generic_update.
     */
    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return this.value;
    }

}
