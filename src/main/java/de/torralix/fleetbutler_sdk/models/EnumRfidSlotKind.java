/*
 * Maps the RFID slot kind strings, from no_card to fuel_charging_card, to the five enum constants
 * when Jackson parses JSON, with toString returning the same text.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumRfidSlotKind {

    NO_CARD("no_card"),
    FUEL_CARD("fuel_card"),
    PARK_CARD("park_card"),
    CHARGING_CARD("charging_card"),
    FUEL_CHARGING_CARD("fuel_charging_card");

    private final String value;

    EnumRfidSlotKind(String value) {
        this.value = value;
    }

    /**
     * Each test uses whole-string equality, so charging_card and fuel_charging_card never clash
     * despite sharing a suffix; anything else is logged and mapped to null.
     */
    @JsonCreator
    protected static EnumRfidSlotKind fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("no_card")) {
            return NO_CARD;
        }
        if (valueString.equals("fuel_card")) {
            return FUEL_CARD;
        }
        if (valueString.equals("park_card")) {
            return PARK_CARD;
        }
        if (valueString.equals("charging_card")) {
            return CHARGING_CARD;
        }
        if (valueString.equals("fuel_charging_card")) {
            return FUEL_CHARGING_CARD;
        }
        Log.w("EnumRfidSlotKind", "Invalid enum value \"" + value + "\"");
        return null;
    }

    /**
     * Yields the exact string that fromStringValue accepts.
     */
    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return this.value;
    }

}
