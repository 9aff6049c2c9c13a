/*
 * Maps payin source availability states to the snake_case strings used in JSON and back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumPayinSourceAvailability {
    AVAILABLE("available"),
    BLOCKED("blocked"),
    NOT_ACCEPTED("not_accepted"),
    EXPIRED("expired");

    private final String value;

    EnumPayinSourceAvailability(String value) {
        this.value = value;
    }

    /**
     * Tests run in the order available, blocked, not_accepted, expired and stop at the first exact
     * match, so "not_accepted" returns NOT_ACCEPTED on the third test. Any other text is logged
     * and returns null; a null input returns null without logging.
     */
    @JsonCreator
    protected static EnumPayinSourceAvailability fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("available")) {
            return AVAILABLE;
        } else if (String.valueOf(text).equals("blocked")) {
            return BLOCKED;
        } else if (String.valueOf(text).equals("not_accepted")) {
            return NOT_ACCEPTED;
        } else if (String.valueOf(text).equals("expired")) {
            return EXPIRED;
        } else {
            Log.w(String.valueOf(EnumPayinSourceAvailability.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
