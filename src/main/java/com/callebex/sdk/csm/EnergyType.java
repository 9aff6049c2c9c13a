/*
 * Maps an energy-type code to a constant. UNKNOWN itself carries code 0x02, so valueOf(0x02) and
 * valueOf(0x07) both yield UNKNOWN.
 */
package com.callebex.sdk.csm;

public enum EnergyType {

    FUEL(0x00),
    ELECTRIC(0x01),
    UNKNOWN(0x02);


    private int value;

    EnergyType(int energyType) {
        value = energyType;
    }

    public static EnergyType valueOf(int value) {
        for (EnergyType energyType : EnergyType.values()) {
            if (value == energyType.getValue())
                return energyType;
        }
        return UNKNOWN;
    }


    public final int getValue() {
        return value;
    }
}
