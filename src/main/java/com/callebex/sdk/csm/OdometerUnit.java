/*
 * Maps an odometer-unit code to kilometres or miles with a display label. valueOf falls back to
 * UNKNOWN ("n/a") for any other code, e.g. 0x02.
 */
package com.callebex.sdk.csm;

public enum OdometerUnit {

    KM(0x00, "km"),
    MILES(0x01, "mi"),
    UNKNOWN(0xFF, "n/a");
    private int value;
    private String displayUnit;

    OdometerUnit(int odometerUnit, String displayUnit) {
        this.value = odometerUnit;
        this.displayUnit = displayUnit;
    }

    public static OdometerUnit valueOf(int value) {
        for (OdometerUnit odometerUnit : OdometerUnit.values()) {
            if (odometerUnit.getValue() == value)
                return odometerUnit;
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
