/*
 * Maps the license check statuses "valid", "expired" and "in_progress" to enum constants and back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumLicenseCheckStatus {
    VALID("valid"),
    EXPIRED("expired"),
    IN_PROGRESS("in_progress");

    private final String value;

    EnumLicenseCheckStatus(String value) {
        this.value = value;
    }

    /**
     * "in_progress" gives IN_PROGRESS, but a hyphenated or capitalised variant matches no branch,
     * is logged as a warning and becomes null. A null input returns null before any comparison.
     */
    @JsonCreator
    protected static EnumLicenseCheckStatus fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("valid")) {
            return VALID;
        } else if (String.valueOf(text).equals("expired")) {
            return EXPIRED;
        } else if (String.valueOf(text).equals("in_progress")) {
            return IN_PROGRESS;
        } else {
            Log.w(String.valueOf(EnumLicenseCheckStatus.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
