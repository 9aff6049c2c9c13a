/*
 * Parsed reply to the key request; its single data byte is the connection key, otherwise 0.
 */
package de.alrilor.devices.ble.omni.packages;

public class KeyResponse extends BasePackage {
    public static final byte CMD = 0x11;

    public KeyResponse(byte[] data) {
        this.cmd = CMD;
        this.data = data;
    }

    public byte getKey() {
        if (len() != 1) return (byte) 0x00;
        return data[0];
    }
}
