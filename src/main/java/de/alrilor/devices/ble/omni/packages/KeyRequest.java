/*
 * Authentication request: key byte 0 and the device secret as UTF-8 data.
 */
package de.alrilor.devices.ble.omni.packages;

import java.nio.charset.StandardCharsets;

public class KeyRequest extends BasePackage {
    public static final byte CMD = 0x11;

    public KeyRequest(String key) {
        this.key = (byte) 0x00;
        this.cmd = CMD;
        this.data = key.getBytes(StandardCharsets.UTF_8);
    }
}
