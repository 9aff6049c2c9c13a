/*
 * Stores an int's low two bytes into bytes[0] and bytes[1], low byte first, in place.
 */
package de.alrilor.devices.ble.i_lockit_v2.utils;

public class Bit {
    public static byte[] bitShift(byte[] bytes, int num) {
        bytes[0] = (byte) (num & 0x00ff);
        num = num >> 8;
        bytes[1] = (byte) (num & 0x00ff);
        return bytes;
    }
}
