/*
 * Checks the omni package wire format. The CRC helper is tested against the usual nine-digit check
 * input. An UnlockResponse is sent through toWire and fromWire and comes back with its unlocked
 * flag and timestamp. A frame with one flipped bit is refused.
 */
package de.alrilor.devices.ble.omni.packages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class PackageWireTest {

    @Test
    public void crcIsXmodemHighByteFirst() {
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(new byte[]{(byte) 0x31, (byte) 0xC3}, CRC16Helper.calcCRC(check, 0, check.length));
    }

    @Test
    public void framesRoundTripAndACorruptedByteIsRefused() {
        // First byte zero, then the four bytes that must come back as the timestamp 0x12345678.
        byte[] wire = new UnlockResponse(new byte[]{0x00, 0x12, 0x34, 0x56, 0x78}).toWire();
        BasePackage read = BasePackage.fromWire(wire);
        assertTrue(read instanceof UnlockResponse);
        assertTrue(((UnlockResponse) read).isUnlocked());
        assertEquals(0x12345678, ((UnlockResponse) read).getUnlockTimestamp());

        // Flipping one bit of byte 6 breaks the CRC match, so fromWire must return null instead of
        // a package.
        wire[6] ^= 0x01;
        assertNull(BasePackage.fromWire(wire));
    }
}
