package de.alrilor.devices.ble.omni.packages;

/**
 * CRC-16 over a frame, high byte first (CRC-16/XMODEM: polynomial 0x1021, initial value 0, no
 * reflection, no final XOR).
 */
class CRC16Helper {

    static byte[] calcCRC(byte[] bytes, int offset, int len) {
        int crc = 0x0000;
        for (int i = offset; i < offset + len; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Example: the ASCII bytes "123456789" give 0x31C3, returned as {0x31, 0xC3}.
        return new byte[]{(byte) ((crc >> 8) & 0xFF), (byte) (crc & 0xFF)};
    }
}
