/*
 * Parsed status reply of at least seven data bytes: a lock byte, battery voltage in tenths of a
 * volt, an upload flag and a big-endian timestamp.
 */
package de.alrilor.devices.ble.omni.packages;

public class StatusResponse extends BasePackage {
    public static final byte CMD = 0x31;

    public StatusResponse(byte[] data) {
        this.cmd = CMD;
        this.data = data;
    }

    public boolean isUnlocked() {
        // Only 0 means unlocked and only 1 means locked; any other value makes both false.
        return data[0] == (byte) 0x00;
    }

    public boolean isLocked() {
        return data[0] == (byte) 0x01;
    }

    public float getBatteryVoltage() {
        // In tenths of a volt: 42 gives 4.2 V.
        return (float) (((double) data[1]) / 10);
    }

    public boolean hasNotUploadedData() {
        return data[2] == (byte) 0x00;
    }

    public int getTimestamp() {
        return ((data[3] << 24) & 0xFFFFFF00) | ((data[4] << 16) & 0x00FF0000) | ((data[5] << 8) & 0x0000FF00) | (data[6] & 0x000000FF);
    }

    @Override
    public String toString() {
        return getName() + ": locked(" + isLocked()
                + "), battery(" + getBatteryVoltage()
                + "), hasNotUploadedData(" + hasNotUploadedData()
                + "), timestamp(" + getTimestamp() + ")";
    }
}
