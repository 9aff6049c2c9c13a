/*
 * Maps the near-vehicle states "connected", "visible" and "user_input" to enum constants and back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumNearVehicleState {
    CONNECTED("connected"),
    VISIBLE("visible"),
    USER_INPUT("user_input");

    private final String value;

    EnumNearVehicleState(String value) {
        this.value = value;
    }

    /**
     * "user_input" returns USER_INPUT. The underscore is required, so "user input" or "userInput"
     * falls through to the warning and yields null. A null argument returns null before any
     * comparison.
     */
    @JsonCreator
    protected static EnumNearVehicleState fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("connected")) {
            return CONNECTED;
        } else if (String.valueOf(text).equals("visible")) {
            return VISIBLE;
        } else if (String.valueOf(text).equals("user_input")) {
            return USER_INPUT;
        } else {
            Log.w(String.valueOf(EnumNearVehicleState.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    /**
     * Gives back the JSON string, e.g. "visible" for VISIBLE.
     */
    public String toString() {
        return this.value != null ? this.value : "";
    }
}
