/*
 * Unlock command: data holds the duration, then the timestamp, each as four big-endian bytes, 8
 * bytes in all.
 */
package de.alrilor.devices.ble.omni.packages;

public class UnlockRequest extends BasePackage {
    public static final byte CMD = 0x21;

    public UnlockRequest(byte key, int duration, int timestamp) {
        this.key = key;
        this.cmd = CMD;
        this.data = new byte[8];
        // For example, a duration of 30 gives 00 00 00 1E.
        data[0] = (byte) ((duration >> 24) & 0xFF);
        data[1] = (byte) ((duration >> 16) & 0xFF);
        data[2] = (byte) ((duration >> 8) & 0xFF);
        data[3] = (byte) (duration & 0xFF);
        data[4] = (byte) ((timestamp >> 24) & 0xFF);
        data[5] = (byte) ((timestamp >> 16) & 0xFF);
        data[6] = (byte) ((timestamp >> 8) & 0xFF);
        data[7] = (byte) (timestamp & 0xFF);
    }
}
