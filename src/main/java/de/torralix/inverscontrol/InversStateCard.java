/*
 * Maps a card status byte to a state: 0x01 gives OUT, 0x02 gives IN, and every other byte gives
 * NOT_AVAILABLE; getValue returns the byte again.
 */
package de.torralix.inverscontrol;

public enum InversStateCard {
    NOT_AVAILABLE   (0x00),
    OUT             (0x01),
    IN              (0x02);

    private final byte mValue;

    InversStateCard(int value) {
        mValue = (byte) value;
    }

    public byte getValue() {
        return mValue;
    }


    public static InversStateCard fromByte(byte bValue) {
        if (bValue == 0x01) {
            return InversStateCard.OUT;
        } else if (bValue == 0x02) {
            return InversStateCard.IN;
        } else {
            return InversStateCard.NOT_AVAILABLE;
        }
    }

}
