/*
 * Converts the five vehicle type strings, bike, car, kickscooter, scooter and other, to enum
 * constants when Jackson parses JSON, and toString gives each string back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumVehicleType {

    BIKE("bike"),
    CAR("car"),
    KICKSCOOTER("kickscooter"),
    SCOOTER("scooter"),
    OTHER("other");

    private final String value;

    EnumVehicleType(String value) {
        this.value = value;
    }

    /**
     * The strings kickscooter and scooter are distinct whole strings, so equals keeps them apart;
     * an unknown type such as truck is logged and returns null rather than falling back to OTHER.
     */
    @JsonCreator
    protected static EnumVehicleType fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("bike")) {
            return BIKE;
        }
        if (valueString.equals("car")) {
            return CAR;
        }
        if (valueString.equals("kickscooter")) {
            return KICKSCOOTER;
        }
        if (valueString.equals("scooter")) {
            return SCOOTER;
        }
        if (valueString.equals("other")) {
            return OTHER;
        }
        Log.w("EnumVehicleType", "Invalid enum value \"" + value + "\"");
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
