/*
 * Status query with no data, carrying the connection key from authentication.
 */
package de.alrilor.devices.ble.omni.packages;

public class StatusRequest extends BasePackage {
    public static final byte CMD = 0x31;

    public StatusRequest(byte key) {
        this.key = key;
        this.cmd = CMD;
        this.data = new byte[]{};
    }
}
