/*
 * Maps the report purposes "pricing" and "drivers_log" to enum constants and back for JSON.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumNoHardwareDriverMileageReportPurpose {
    PRICING("pricing"),
    DRIVERS_LOG("drivers_log");

    private final String value;

    EnumNoHardwareDriverMileageReportPurpose(String value) {
        this.value = value;
    }

    /**
     * There are only two constants, so any text other than those two exact strings, such as
     * "Pricing" or "drivers-log", is logged as a warning and returns null. A null input returns
     * null with no log.
     */
    @JsonCreator
    protected static EnumNoHardwareDriverMileageReportPurpose fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("pricing")) {
            return PRICING;
        } else if (String.valueOf(text).equals("drivers_log")) {
            return DRIVERS_LOG;
        } else {
            Log.w(String.valueOf(EnumNoHardwareDriverMileageReportPurpose.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
