package ch.landerel.memdump.util;

import ch.landerel.memdump.struct.IChipId;
import ch.landerel.memdump.struct.ILocaltimeInSecs;
import ch.landerel.memdump.struct.IPin;
import ch.landerel.memdump.struct.ITelNo;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * Readable forms of the memory dump values that are kept as raw bytes.
 */
public class MemdumpUtil {

    /** Seconds from 1970-01-01 to 2000-01-01 (UTC). */
    private static final long MILLENIUM_EPOCH_SECONDS = 946684800L;

    /** The local time with its offset (ISO-8601), or an empty string for an unset time. */
    public static String format(ILocaltimeInSecs time) {
        if (time.isNull()) {
            return "";
        }
        // ZoneOffset accepts at most ±18 hours and throws a DateTimeException beyond that.
        ZoneOffset offset = ZoneOffset.ofTotalSeconds(time.utcOffsetInMinutes() * 60);
        // The stored seconds are local time: subtracting the offset gives the instant.
        Instant instant = Instant.ofEpochSecond(MILLENIUM_EPOCH_SECONDS + time.secondsSinceMillenium()
                - time.utcOffsetInMinutes() * 60L);
        // Example: 3600 stored seconds at offset 60 minutes give the instant 2000-01-01T00:00Z,
        // printed as 2000-01-01T01:00+01:00.
        return OffsetDateTime.ofInstant(instant, offset).toString();
    }

    /** The phone number: its digits packed two to a byte, up to the first filler nibble (F). */
    public static String format(ITelNo telNo) {
        return bcd(telNo.digits());
    }

    /** The pin: its digits packed two to a byte, up to the first filler nibble (F). */
    public static String format(IPin pin) {
        return bcd(pin.digits());
    }

    /** The chip id as upper-case hex. */
    public static String format(IChipId chipId) {
        StringBuilder hex = new StringBuilder();
        // Two hex characters per byte, so a 4-byte id gives 8 characters; no bytes give an empty
        // string.
        for (byte b : chipId.digits()) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Bytes 0x12 0x3F give "123", since the filler can end the number in mid-byte; without a
     * filler every nibble is used.
     */
    private static String bcd(byte[] bytes) {
        StringBuilder digits = new StringBuilder();
        for (byte b : bytes) {
            // The shift sign-extends a negative byte, and the mask keeps only the high nibble.
            for (int nibble : new int[]{(b >> 4) & 0xf, b & 0xf}) {
                if (nibble > 9) {
                    return digits.toString();
                }
                digits.append((char) ('0' + nibble));
            }
        }
        return digits.toString();
    }
}
