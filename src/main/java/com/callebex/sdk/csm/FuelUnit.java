/*
 * Maps a fuel-unit code to a constant that carries a short display label. valueOf returns UNKNOWN,
 * shown as "n/a", for any unlisted code, e.g. 0x03.
 */
package com.callebex.sdk.csm;

public enum FuelUnit {

    PERCENTAGE(0x00, "%"),
    LITER(0x01, "L"),
    GALON(0x02, "gal"),
    UNKNOWN(0xFF, "n/a");

    /**
     * These fields are package-private, so code in this package can read them without the getters.
     */
    int value;
    String displayUnit;

    FuelUnit(int valueFuelUnit, String displayUnit) {
        this.value = valueFuelUnit;
        this.displayUnit = displayUnit;
    }

    public static FuelUnit valueOf(int value) {
        for (FuelUnit fuelUnit : FuelUnit.values()) {
            if (value == fuelUnit.value)
                return fuelUnit;
        }
        return UNKNOWN;
    }

    public final int getValue() {
        return value;
    }

    public final String getDisplayUnit() {
        return displayUnit;
    }
}
