/*
 * Checks the bytes of a login remote-function frame, the round trip through Crypto.Cipher, and how
 * a hand-built 36-byte answer decodes into a login result. Fields are read at fixed offsets: a
 * 16-byte header carries the ids and a 4-byte MAC at bytes 12 to 15, and the body follows it.
 */
package ch.landerel.ccorebtlib.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ch.landerel.ccorebtlib.utils.Converter;
import ch.landerel.ccorebtlib.utils.Hasher;

import org.junit.Test;

import java.util.Arrays;

/** The frames the library writes to and reads from the box. */
public class MessageFramingTest {

    /**
     * Shared by the first two tests so both inspect identical bytes. It uses message id 7,
     * organisation "12" and vehicle "345", and the body starts with intToBytes(0x01020304).
     */
    private static byte[] loginFrame() {
        MessageRemoteFunction login = new MessageRemoteFunction(7, MessageRemoteFunction.Function.LOGIN, "12", "345",
                Converter.intToBytes(0x01020304));
        login.addFunctionParameters(Converter.hexStringToByteArray("00112233445566778899aabbccddeeff"));
        return login.encoded();
    }

    @Test
    public void remoteFunctionHeaderCarriesTheIdsAndTheTailOfTheHashOverHeaderAndBody() {
        byte[] frame = loginFrame();

        assertEquals(0xC8, frame[0] & 0xff);
        // Big-endian 16-bit id from bytes 3 and 4: (0x00 << 8) | 0x07 = 7.
        assertEquals(7, (frame[3] & 0xff) << 8 | frame[4] & 0xff);
        // The 0x7f mask drops the top bit of byte 5, so that bit is not part of the organisation
        // id; 12 is 0x000C.
        assertEquals(12, (frame[5] & 0x7f) << 8 | frame[6] & 0xff);
        // The vehicle id spans 20 bits, the low nibble of byte 9 plus bytes 10 and 11; 345 = 0x159
        // gives 0x0, 0x01, 0x59.
        assertEquals(345, (frame[9] & 0x0f) << 16 | (frame[10] & 0xff) << 8 | frame[11] & 0xff);
        byte[] body = Arrays.copyOfRange(frame, MessageHeader.LENGTH, frame.length);
        assertArrayEquals(Converter.intToBytes(0x01020304), Arrays.copyOfRange(body, 0, 4));
        // The answer test below puts the same value, 0x13, at offset 20, which is byte 4 of its
        // body.
        assertEquals(0x13, body[4]);
        // The MAC is bytes 28..31 of SHA-256 over the header with a zero MAC followed by the body.
        byte[] unsigned = frame.clone();
        // The MAC slot is zeroed on a copy because the hash cannot include its own result; this
        // rebuilds the input that was hashed.
        Arrays.fill(unsigned, 12, 16, (byte) 0);
        byte[] hash = Hasher.getSHA256Hash(unsigned);
        // SHA-256 gives 32 bytes; only the last four, 28 to 31, are kept as the MAC.
        assertArrayEquals(Arrays.copyOfRange(hash, 28, 32), Arrays.copyOfRange(frame, 12, 16));
    }

    @Test
    public void encryptionKeepsTheHeaderReadableAndDecryptionRestoresTheBody() {
        byte[] frame = loginFrame();
        byte[] key = Converter.hexStringToByteArray("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f");

        byte[] encrypted = new Crypto.Cipher().encrypt(frame, key);

        // Equal lengths mean encryption adds no padding or tag bytes to the frame.
        assertEquals(frame.length, encrypted.length);
        // The 16 header bytes pass through unchanged, so the ids stay readable in the encrypted
        // frame; only the body differs.
        assertArrayEquals(Arrays.copyOfRange(frame, 0, 16), Arrays.copyOfRange(encrypted, 0, 16));
        assertFalse(Arrays.equals(Arrays.copyOfRange(frame, 16, frame.length),
                Arrays.copyOfRange(encrypted, 16, encrypted.length)));
        assertArrayEquals(frame, new Crypto.Cipher().decrypt(encrypted, key));
        // A wrong one-byte key still decrypts without an exception but must not restore the frame.
        assertFalse(Arrays.equals(frame, new Crypto.Cipher().decrypt(encrypted, Converter.hexStringToByteArray("00"))));
    }

    @Test
    public void loginAnswerFromTheBoxMapsItsStatusByte() {
        MessageHeader header = new MessageHeader(MessageType.REMOTE_FUNCTION_ANSWER, 7, "12", "345");
        byte[] answer = new byte[36];
        // Bytes 21 to 34 stay zero, and only offsets 16 to 20 and 35 carry data after the header.
        System.arraycopy(header.encoded(), 0, answer, 0, 16);
        System.arraycopy(Converter.intToBytes(0x01020304), 0, answer, 16, 4);
        answer[20] = 0x13;
        answer[35] = 0x24;

        MessageRemoteFunctionAnswer decoded = new MessageRemoteFunctionAnswer(answer);
        CommandResponse response = new MessageDecoder().decodeCommandAnswer(decoded);

        assertEquals(12, decoded.getKMessageId().getOrganisationId());
        assertEquals(345, decoded.getKMessageId().getVehicleId());
        // The cast fails with ClassCastException if the decoder returns a different response type
        // for these bytes.
        assertEquals(CommandLoginResponse.Result.ALREADY_LOGGED_IN, ((CommandLoginResponse) response).getResult());
    }
}
