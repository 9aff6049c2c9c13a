/*
 * Maps lock states between the strings "locked", "unlocked" and "unknown" and enum constants.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumLockState {
    LOCKED("locked"),
    UNLOCKED("unlocked"),
    UNKNOWN("unknown");

    private final String value;

    EnumLockState(String value) {
        this.value = value;
    }

    /**
     * A null input gives null back with no log entry. Other text is compared exactly against the
     * three strings. A miss such as "LOCKED" writes a warning tagged with the class name and
     * returns null, which is separate from UNKNOWN.
     */
    @JsonCreator
    protected static EnumLockState fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("locked")) {
            return LOCKED;
        } else if (String.valueOf(text).equals("unlocked")) {
            return UNLOCKED;
        } else if (String.valueOf(text).equals("unknown")) {
            return UNKNOWN;
        } else {
            Log.w(String.valueOf(EnumLockState.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
