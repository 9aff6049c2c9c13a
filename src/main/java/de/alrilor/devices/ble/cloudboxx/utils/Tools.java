/*
 * Helpers for a byte-level BLE protocol. The first splits a payload into frames of at most 20
 * bytes, and each frame starts with a little-endian count of the bytes still to send from that
 * point. The second builds a 20-byte command: the command zero-padded to 10 bytes, then the first
 * 10 bytes of an HMAC-SHA1 over that command and the payload.
 */
package de.alrilor.devices.ble.cloudboxx.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Tools {

    public static List<byte[]> divideArray(byte[] source) {
        int chunksize = 18;
        int start = 0;
        List<byte[]> result = new ArrayList<>();

        while (start < source.length) {
            byte[] chunk = Arrays.copyOfRange(source, start, Math.min(source.length, start + chunksize));
            byte[] length = new byte[2];
            // The prefix holds the bytes remaining from start, not the chunk size, low byte first.
            // For a 40-byte source the three frames carry 40, 22 and 4, with 18, 18 and 4 data
            // bytes; counts over 65535 wrap.
            length[0] = (byte)((source.length - start) % 256);
            length[1] = (byte)(((source.length - start) / 256) % 256);

            result.add(ByteBuffer.allocate(chunk.length + 2).put(length).order(ByteOrder.LITTLE_ENDIAN).put(chunk).array());

            start = start + chunksize;
        }

        return result;
    }

    public static byte[] generateSafeCommand(byte[] command, byte[] payload, byte[] key) {

        // Pads the command with zeros to 10 bytes; a command longer than 10 bytes gives a negative
        // array size and throws.
        byte[] commandPayload = new byte[10 - command.length];
        command = ByteBuffer.allocate(10).put(command).put(commandPayload).array();

        byte[] message = ByteBuffer.allocate(command.length + payload.length).put(command).put(payload).array();

        try {
            byte[] hmac = hmacSha1(message, key);
            byte[] unsafeCommand = Arrays.copyOfRange(hmac, 0, 10);
            return ByteBuffer.allocate(20).put(command).put(unsafeCommand).array();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static byte[] hmacSha1(byte[] value, byte[] key)
            throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec spec = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(spec);
        return mac.doFinal(value);
    }
}
