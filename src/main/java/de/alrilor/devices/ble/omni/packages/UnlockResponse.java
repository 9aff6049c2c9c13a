/*
 * Parsed unlock reply of at least five data bytes: a status byte, then a big-endian timestamp in
 * bytes 1 to 4.
 */
package de.alrilor.devices.ble.omni.packages;

public class UnlockResponse extends BasePackage {
    public static final byte CMD = 0x21;

    public UnlockResponse(byte[] data) {
        this.cmd = CMD;
        this.data = data;
    }

    public boolean getSuccess() {
        // A zero status byte means success, which isUnlocked reports as unlocked.
        return data[0] == (byte) 0x00;
    }

    public boolean isUnlocked() {
        return getSuccess();
    }

    public int getUnlockTimestamp() {
        return ((data[1] << 24) & 0xFFFFFF00) | ((data[2] << 16) & 0x00FF0000) | ((data[3] << 8) & 0x0000FF00) | (data[4] & 0x000000FF);
    }

    @Override
    public String toString() {
        return getName() + ": success(" + getSuccess()
                + "), unlockTimestamp(" + getUnlockTimestamp() + ")";
    }
}
