/*
 * Converts a status byte into a locked/unlocked state: 0x01 gives LOCKED, 0x02 gives UNLOCKED, and
 * every other byte, 0x00 included, gives UNKNOWN; getValue returns the byte.
 */
package de.torralix.inverscontrol;

public enum InversStateLockedUnlocked {
    UNKNOWN     (0x00),
    LOCKED      (0x01),
    UNLOCKED    (0x02);

    private final byte mValue;

    InversStateLockedUnlocked(int value) {
        mValue = (byte) value;
    }

    public byte getValue() {
        return mValue;
    }


    public static InversStateLockedUnlocked fromByte(byte bValue) {
        if (bValue == 0x01) {
            return InversStateLockedUnlocked.LOCKED;
        } else if (bValue == 0x02) {
            return InversStateLockedUnlocked.UNLOCKED;
        } else {
            return InversStateLockedUnlocked.UNKNOWN;
        }
    }

}
