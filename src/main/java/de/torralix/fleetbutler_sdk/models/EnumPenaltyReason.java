/*
 * Lists penalty reasons, each paired with its JSON string. The Jackson creator converts strings in
 * and toString converts constants out.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumPenaltyReason {
    CUSTOM("custom"),
    FAILED_PAYMENT("failed_payment"),
    CANCELLED_BOOKING("cancelled_booking"),
    DELAYED_VEHICLE_RETURN("delayed_vehicle_return"),
    TOLL("toll");

    private final String value;

    EnumPenaltyReason(String value) {
        this.value = value;
    }

    /**
     * "delayed_vehicle_return" returns DELAYED_VEHICLE_RETURN on the fourth comparison, and "toll"
     * needs the last one. Text outside the five strings, including a different case, is logged as
     * a warning tagged with the class name and returns null. A null argument returns null without
     * reaching the log.
     */
    @JsonCreator
    protected static EnumPenaltyReason fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("custom")) {
            return CUSTOM;
        } else if (String.valueOf(text).equals("failed_payment")) {
            return FAILED_PAYMENT;
        } else if (String.valueOf(text).equals("cancelled_booking")) {
            return CANCELLED_BOOKING;
        } else if (String.valueOf(text).equals("delayed_vehicle_return")) {
            return DELAYED_VEHICLE_RETURN;
        } else if (String.valueOf(text).equals("toll")) {
            return TOLL;
        } else {
            Log.w(String.valueOf(EnumPenaltyReason.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    /**
     * Returns the JSON string rather than the constant name, e.g. "cancelled_booking".
     */
    public String toString() {
        return this.value != null ? this.value : "";
    }
}
