/*
 * Maps the failed-payment notification kinds between their lowercase JSON strings and enum
 * constants. Jackson calls the annotated factory to turn a JSON string into a constant, and
 * toString hands the same string back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumFailedPaymentNotificationKind {
    NOTIFICATION("notification"),
    FIRST_REMINDER("first_reminder"),
    SECOND_REMINDER("second_reminder"),
    FINAL_REMINDER("final_reminder"),
    LEGAL_MEASURES_NOTIFICATION("legal_measures_notification");

    /**
     * Holds the JSON string set from each constant's literal, so it is never null for the declared
     * constants.
     */
    private final String value;

    EnumFailedPaymentNotificationKind(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: "final_reminder" gives FINAL_REMINDER, while
     * "Final_Reminder" or an unknown kind logs a warning and yields null instead of failing the
     * parse.
     */
    @JsonCreator
    protected static EnumFailedPaymentNotificationKind fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("notification")) {
            return NOTIFICATION;
        } else if (String.valueOf(text).equals("first_reminder")) {
            return FIRST_REMINDER;
        } else if (String.valueOf(text).equals("second_reminder")) {
            return SECOND_REMINDER;
        } else if (String.valueOf(text).equals("final_reminder")) {
            return FINAL_REMINDER;
        } else if (String.valueOf(text).equals("legal_measures_notification")) {
            return LEGAL_MEASURES_NOTIFICATION;
        } else {
            Log.w(String.valueOf(EnumFailedPaymentNotificationKind.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
