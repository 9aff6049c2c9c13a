/*
 * Lists the six tariff time slots, from minute to month and period, as enum constants that Jackson
 * reads from their lowercase JSON strings and that toString writes back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumTariffSlot {

    HOUR("hour"),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    PERIOD("period"),
    MINUTE("minute");

    private final String value;

    EnumTariffSlot(String value) {
        this.value = value;
    }

    /**
     * The order of the tests does not matter because each string matches at most one literal; for
     * example week skips hour and day and returns WEEK, while weeks is logged and gives null.
     */
    @JsonCreator
    protected static EnumTariffSlot fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("hour")) {
            return HOUR;
        }
        if (valueString.equals("day")) {
            return DAY;
        }
        if (valueString.equals("week")) {
            return WEEK;
        }
        if (valueString.equals("month")) {
            return MONTH;
        }
        if (valueString.equals("period")) {
            return PERIOD;
        }
        if (valueString.equals("minute")) {
            return MINUTE;
        }
        Log.w("EnumTariffSlot", "Invalid enum value \"" + value + "\"");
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
