/*
 * Pairs each vehicle action with an integer code; valueOf(int) scans the constants in declaration
 * order and returns the first with that code, or UNKNOWN when none matches.
 */
package com.callebex.sdk.csm;

/**
 * Enum of vehicle action
 */

public enum VehicleAction {
    RANDOM_T1(0x00),
    LOCK_DOORS(0x01),
    UNLOCK_DOORS(0x02),
    UNLOCK_DOORS_NO_AUTH_START(0x06),
    UNLOCK_DRIVER_DOOR(0x0c),
    PASE_AUTHENT(0x05),
    ENABLE_ENGINE(0x03),
    DISABLE_ENGINE(0x04),
    GET_RANDOM(0x10),
    RSSI_PROXIMITY(0x30),
    UNNAMED_ACTION_ONE(0x9),
    UNNAMED_ACTION_TWO(0xA),
    UNNAMED_ACTION_THREE(0xB),
    UNNAMED_ACTION_FOUR(0xC),
    UNNAMED_ACTION_FIVE(0xD),
    UNNAMED_ACTION_SIX(0xE),
    UNKNOWN(0xFF);

    private int value;

    VehicleAction(int pValue) {
        value = pValue;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Code 0x0C belongs to both UNLOCK_DRIVER_DOOR and UNNAMED_ACTION_FOUR; the scan returns
     * UNLOCK_DRIVER_DOOR, declared first.
     */
    public static VehicleAction valueOf(int pValue) {
        for (VehicleAction action : VehicleAction.values()) {
            if (action.value == pValue) {
                return action;
            }
        }

        return VehicleAction.UNKNOWN;
    }
}
