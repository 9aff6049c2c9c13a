/*
 * Lists the reasons a vehicle return may be forced, each paired with the snake_case string used in
 * JSON. Reading goes through the Jackson creator below, which compares the incoming text against
 * each string in turn. toString gives the string back for a constant.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumForceReturnReason {
    PARKING_OCCUPIED("parking_occupied"),
    CARD_UNRECOGNIZED("card_unrecognized"),
    CARD_UNAVAILABLE("card_unavailable"),
    CHARGING_STATION_BROKEN("charging_station_broken"),
    CHARGING_CABLE_MISSING("charging_cable_missing"),
    WRONG_LOCATION("wrong_location"),
    REFUEL_IMPOSSIBLE("refuel_impossible"),
    OTHER("other");

    private final String value;

    EnumForceReturnReason(String value) {
        this.value = value;
    }

    /**
     * Checks run in declaration order and stop at the first exact match; "wrong_location", for
     * example, matches on the sixth comparison and returns WRONG_LOCATION. Text that matches
     * nothing, including a different case or extra spaces, is logged as a warning and becomes
     * null, so callers must allow for a null reason.
     */
    @JsonCreator
    protected static EnumForceReturnReason fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("parking_occupied")) {
            return PARKING_OCCUPIED;
        } else if (String.valueOf(text).equals("card_unrecognized")) {
            return CARD_UNRECOGNIZED;
        } else if (String.valueOf(text).equals("card_unavailable")) {
            return CARD_UNAVAILABLE;
        } else if (String.valueOf(text).equals("charging_station_broken")) {
            return CHARGING_STATION_BROKEN;
        } else if (String.valueOf(text).equals("charging_cable_missing")) {
            return CHARGING_CABLE_MISSING;
        } else if (String.valueOf(text).equals("wrong_location")) {
            return WRONG_LOCATION;
        } else if (String.valueOf(text).equals("refuel_impossible")) {
            return REFUEL_IMPOSSIBLE;
        } else if (String.valueOf(text).equals("other")) {
            return OTHER;
        } else {
            Log.w(String.valueOf(EnumForceReturnReason.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    /**
     * Returns the JSON string rather than the constant name, e.g. "refuel_impossible" for
     * REFUEL_IMPOSSIBLE.
     */
    public String toString() {
        return this.value != null ? this.value : "";
    }
}
