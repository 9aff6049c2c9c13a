package de.torralix.inverscontrol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each command is a bit flag; the combined commands are the OR of their parts, e.g. 0x5 = 0x1 |
 * 0x4 and 0xA = 0x2 | 0x8.
 */
public enum InversCommand {
    CENTRAL_LOCK_CLOSE                          (0x00000001), // Central lock close
    CENTRAL_LOCK_OPEN                           (0x00000002), // Central lock open
    IMMOBILIZER_LOCK                            (0x00000004), // Immobilizer lock
    IMMOBILIZER_UNLOCK                          (0x00000008), // Immobilizer unlock
    BOARD_RESET                                 (0x00000010), // Board reset
    GSM_RESET                                   (0x00000020), // GSM reset
    GPRS_RESET                                  (0x00000040), // GPRS reset
    BLE_RESET                                   (0x00000080), // BLE reset
    TRIGGER_RELAY                               (0x00000100), // Trigger relay
    CENTRAL_LOCK_CLOSE_AND_IMMOBILIZER_LOCK     (0x00000005), // Central lock close & immobilizer lock
    CENTRAL_LOCK_OPEN_AND_IMMOBILIZER_UNLOCK    (0x0000000A), // Central lock open & immobilizer unlock
    TRIGGER_DISCONNECT                          (0x00000400); // Trigger disconnect

    private final byte[] mCommand;

    /**
     * The value is stored as 4 little-endian bytes, e.g. 0x00000100 becomes {0x00, 0x01, 0x00,
     * 0x00}.
     */
    InversCommand(int value) {
        // Integer.SIZE is in bits, so it is divided by 8 for the 4 bytes
        mCommand = ByteBuffer.allocate(Integer.SIZE / 8).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    public byte[] getCommand() {
        // Returns the shared array itself, so callers must not modify it.
        return mCommand;
    }


    // Divide command into chunks of at most 20 bytes. Each chunk: first two bytes represent remaining length of command from this chunk on (little endian), then up to 18 bytes command
    public static List<byte[]> divideArray(byte[] source) {
        int chunksize = 20 - 2; // Maximum 20 bytes, but keep two bytes for array length in mind
        List<byte[]> result = new ArrayList<byte[]>();
        int start = 0;
        while (start < source.length) {
            int end = Math.min(source.length, start + chunksize);
            byte[] intermediaryResult = Arrays.copyOfRange(source, start, end);
            byte[] length  = new byte[2];
            // The prefix is the remaining length, not the chunk length: a 30-byte source gives
            // chunks prefixed 30 (with 18 data bytes) and 12 (with 12 data bytes). An empty source
            // gives an empty list.
            length[0] = (byte) (source.length-start & 0xFF);
            length[1] = (byte) (source.length-start >> 8 & 0xFF);

            result.add(ByteBuffer.allocate(intermediaryResult.length + length.length).put(length).order(ByteOrder.LITTLE_ENDIAN).put(intermediaryResult).array());

            start += chunksize;
        }
        return result;
    }


    public static byte[] generateSafeCommand(byte[] command, byte[] payload, byte[] communicationKey) {
        // Commands longer than 10 bytes make this size negative and throw.
        byte[] commandBytes = new byte[10 - command.length]; //Zero bytes fill up to 10 bytes overall command length
        byte[] assembledCommand = ByteBuffer.allocate(10).put(command).put(commandBytes).array(); //Assembly of 10 bytes overall command length

        // The MAC is computed over the padded 10-byte command followed by the payload, but only
        // the command is sent, so the receiver must already know the payload.
        byte[] assembledDataByte = ByteBuffer.allocate(assembledCommand.length+payload.length).put(assembledCommand).put(payload).array(); //Assembly of assembledCommand combined with payload

        try {
            byte[] hmacSha1 = hmacSha1(assembledDataByte, communicationKey);
            // The 20-byte HMAC-SHA1 is truncated to its first 10 bytes, giving a 20-byte result
            // that fits one BLE write.
            byte[] subHmac = Arrays.copyOfRange(hmacSha1, 0, 10);

            return ByteBuffer.allocate(assembledCommand.length + subHmac.length).put(assembledCommand).put(subHmac).array(); //Assembly of assembledCommand combined with subHmac

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        // Reached only when the algorithm is unavailable or the key is rejected; callers must
        // handle null.
        return null;
    }

    private static byte[] hmacSha1(byte[] value, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec secret = new SecretKeySpec(key, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secret);
        return mac.doFinal(value);
    }



}
