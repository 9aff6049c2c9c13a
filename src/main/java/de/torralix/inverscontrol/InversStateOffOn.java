/*
 * Maps a status byte to an off/on state: 0x01 gives OFF, 0x02 gives ON, and anything else gives
 * UNKNOWN; getValue returns the byte.
 */
package de.torralix.inverscontrol;

public enum InversStateOffOn {
    UNKNOWN (0x00),
    OFF     (0x01),
    ON      (0x02);

    private final byte mValue;

    InversStateOffOn(int value) {
        mValue = (byte) value;
    }

    public byte getValue() {
        return mValue;
    }


    public static InversStateOffOn fromByte(byte bValue) {
        if (bValue == 0x01) {
            return InversStateOffOn.OFF;
        } else if (bValue == 0x02) {
            return InversStateOffOn.ON;
        } else {
            return InversStateOffOn.UNKNOWN;
        }
    }

}
