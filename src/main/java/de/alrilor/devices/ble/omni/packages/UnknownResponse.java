/*
 * Holds any command, or any too-short reply, that fromWire cannot map to another class.
 */
package de.alrilor.devices.ble.omni.packages;

public class UnknownResponse extends BasePackage {
    public UnknownResponse(byte cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }
}
