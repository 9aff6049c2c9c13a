/*
 * Turns a status byte into a closed/open state: 0x01 gives CLOSED, 0x02 gives OPEN, and any other
 * value falls back to UNKNOWN; getValue gives back the byte.
 */
package de.torralix.inverscontrol;

public enum InversStateClosedOpen {
    UNKNOWN (0x00),
    CLOSED  (0x01),
    OPEN    (0x02);

    private final byte mValue;

    InversStateClosedOpen(int value) {
        mValue = (byte) value;
    }

    public byte getValue() {
        return mValue;
    }


    public static InversStateClosedOpen fromByte(byte bValue) {
        if (bValue == 0x01) {
            return InversStateClosedOpen.CLOSED;
        } else if (bValue == 0x02) {
            return InversStateClosedOpen.OPEN;
        } else {
            return InversStateClosedOpen.UNKNOWN;
        }
    }

}
