/*
 * Converts the recurrence strings in JSON, such as monthly or thirty_days, to enum constants when
 * Jackson reads them, and toString returns the same string, so a constant and its text round-trip.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumRecurrenceValues {

    SUBSCRIPTIONS_UNNECESSARY("subscriptions_unnecessary"),
    MONTHLY("monthly"),
    THIRTY_DAYS("thirty_days"),
    YEARLY("yearly");

    private final String value;

    EnumRecurrenceValues(String value) {
        this.value = value;
    }

    /**
     * Returns null for a null input and for any unlisted string, logging a warning in the second
     * case instead of throwing, so a new server value leaves the field null.
     */
    @JsonCreator
    protected static EnumRecurrenceValues fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("subscriptions_unnecessary")) {
            return SUBSCRIPTIONS_UNNECESSARY;
        }
        if (valueString.equals("monthly")) {
            return MONTHLY;
        }
        if (valueString.equals("thirty_days")) {
            return THIRTY_DAYS;
        }
        if (valueString.equals("yearly")) {
            return YEARLY;
        }
        Log.w("EnumRecurrenceValues", "Invalid enum value \"" + value + "\"");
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
