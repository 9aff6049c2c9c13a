package de.alrilor.devices.ble.i_lockit_v2.utils;

public class Bit {
    public static byte[] bitShift(byte[] tmp, int num) {
        tmp[0] = (byte) (num & 0x00ff);
        num = num >> 8;
        tmp[1] = (byte) (num & 0x00ff);
        return tmp;
    }
}
