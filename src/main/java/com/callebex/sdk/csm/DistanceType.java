/*
 * Maps a distance-type code to a constant. valueOf scans the constants and returns UNKNOWN (0xFF)
 * for any code not listed, e.g. 0x05.
 */
package com.callebex.sdk.csm;

public enum DistanceType {

    DISTANCE_SINCE_CLEARANCE(0x00),
    ODOMETER(0x01),
    UNKNOWN(0xFF);

    private int value;

    DistanceType(int distanceType) {
        value = distanceType;
    }

    public static DistanceType valueOf(int value) {
        for (DistanceType distanceType : DistanceType.values()) {
            if (value == distanceType.getValue())
                return distanceType;
        }
        return UNKNOWN;
    }

    public final int getValue() {
        return value;
    }
}
