/*
 * Frames lock packages for the wire and parses replies. Each package picks a random byte, sends it
 * plus 50, and XORs the command, length and data bytes with it; a two-byte CRC over all earlier
 * bytes closes the frame. fromWire reverses this and picks a subclass by command.
 */
package de.alrilor.devices.ble.omni.packages;

import java.security.SecureRandom;

public abstract class BasePackage {
    private final byte stx = (byte) 0xFE;
    private final byte num;
    byte key;
    byte cmd;
    byte[] data;

    public BasePackage() {
        var random = new SecureRandom();
        // A fresh random byte for each package, so the same request encodes differently each time.
        num = random.generateSeed(1)[0];
    }

    public static BasePackage fromWire(byte[] wire) {
        // Seven bytes is the smallest frame: start byte, mask, key, command, length and two CRC
        // bytes.
        if (wire.length < 7) return null;

        var calculatedCrc = CRC16Helper.calcCRC(wire, 0, wire.length - 2);
        if (wire[wire.length - 2] != calculatedCrc[0] || wire[wire.length - 1] != calculatedCrc[1]) return null;

        if (wire[0] != (byte) 0xFE) return null;

        var num = (byte) (wire[1] - 50);
        var key = wire[2];
        var cmd = (byte) (wire[3] ^ num);
        var len = (wire[4] ^ num) & 0xFF;
        // Rejects a length whose data would run past the end of the array.
        if (len + 5 > wire.length) return null;

        var data = new byte[len];
        for (var i = 0; i < len; i++)
            data[i] = (byte) (wire[5 + i] ^ num);

        // Unlock, status and lock replies need 5, 7 and 9 data bytes for their getters; shorter
        // ones, and unknown commands, become UnknownResponse.
        return (switch (cmd) {
            case KeyResponse.CMD -> new KeyResponse(data);
            case UnlockResponse.CMD -> len >= 5 ? new UnlockResponse(data) : new UnknownResponse(cmd, data);
            case StatusResponse.CMD -> len >= 7 ? new StatusResponse(data) : new UnknownResponse(cmd, data);
            case LockResponse.CMD -> len >= 9 ? new LockResponse(data) : new UnknownResponse(cmd, data);
            default -> new UnknownResponse(cmd, data);
        });
    }


    byte len() {
        return (byte) data.length;
    }

    public byte[] toWire() {
        var wire = new byte[7 + len()];
        wire[0] = stx;
        wire[1] = (byte) (num + 50);
        wire[2] = (byte) (key ^ num);
        wire[3] = (byte) (cmd ^ num);
        wire[4] = (byte) (len() ^ num);

        for (int i = 0; i < len(); i++)
            wire[5 + i] = (byte) (data[i] ^ num);

        var crc = CRC16Helper.calcCRC(wire, 0, 5 + len());
        wire[5 + len()] = crc[0];
        wire[6 + len()] = crc[1];

        return wire;
    }

    String getName() {
        return getClass().getSimpleName() + "(" + String.format("%02X", cmd) + ")";
    }

    @Override
    public String toString() {
        var hexData = new StringBuilder();
        for (byte datum : data)
            hexData.append(String.format("%02X ", datum));
        return getName() + ": " + hexData;
    }
}
