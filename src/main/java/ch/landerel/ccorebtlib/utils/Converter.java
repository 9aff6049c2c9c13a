package ch.landerel.ccorebtlib.utils;

import java.util.regex.Pattern;

public class Converter
{
    /**
     * Converts a byte array to an upper-case hex string, two characters per byte.
     *
     * @param bytes input bytes
     * @return hex string
     */
    public static String bytesToHex(byte[] bytes)
    {
        // build hex string
        final char[] hexArray = "0123456789ABCDEF".toCharArray();

        // Each byte becomes exactly two characters, so an empty array gives an empty string.
        char[] hexChars = new char[bytes.length * 2];

        for (int j = 0; j < bytes.length; j++) {

            // Masking with 0xFF undoes sign extension, so a byte of -1 becomes 255 and indexes "F"
            // twice instead of a negative slot.
            int v = bytes[j] & 0xFF;

            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];

        }

        return new String(hexChars);
    }

    /**
     * Helper function for converting a big-endian byte array to int
     */
    public static int bytesToInt(final byte[] bb)
    {
        // More than four bytes would shift the leading bytes out of the 32-bit result; four bytes
        // with a high first bit still give a negative int.
        if (bb.length > 4) //due to max int 2147483647
            throw new RuntimeException("Too big to fit in int");

        int result = 0;
        // Big-endian: {0x01, 0x02} gives (1 << 8) | 2 = 258. An empty array gives 0.
        for (byte b : bb)
            result = (result << 8) | (b & 0xFF);

        return result;
    }

    /**
     * Helper function for converting a big-endian byte array to short
     */
    public static short bytesToShort(final byte[] bb)
    {
        // More than two bytes would be cut off by the short cast, so they are rejected.
        if (bb.length > 2) //due to max short 32767
            throw new RuntimeException("Too big to fit in short");

        int result = 0;
        for (byte b : bb)
            result = (result << 8) | (b & 0xFF);

        // The cast keeps the low 16 bits, so {0xFF, 0xFF} gives -1, not 65535.
        return (short) result;
    }

    /**
     * Helper function that converts hex input as String type to byte array
     *
     * @param s as hex input
     * @return byte array
     */
    public static byte[] hexStringToByteArray(String s)
    {
        return hexStringToByteArray(s, false);
    }

    /**
     * Matches one or more hex digits with no sign or prefix; an empty string does not match.
     */
    public static final Pattern HEX_PATTERN = Pattern.compile("\\p{XDigit}+");
    public static boolean isHexadecimal(String s)
    {
        return HEX_PATTERN.matcher(s).matches();
    }

    /**
     * Converts a hex string to a byte array. An odd-length input gets a leading zero.
     * If reverse is set, the bytes are stored in reversed order.
     * @param s as hex input
     * @param reverse whether to reverse the byte order
     * @return byte array
     */
    public static byte[] hexStringToByteArray(String s, boolean reverse)
    {
        // Padding on the left keeps the value, so "ABC" is read as "0ABC" and gives {0x0A, 0xBC}.
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }

        int len = s.length();
        byte[] data = new byte[len / 2];

        // Characters that are not hex make Character.digit return -1, which gives a wrong byte
        // instead of an error; callers should check the input first.
        for (int i = 0; i < len; i += 2) {
            if (reverse) {
                // With reverse set, the first pair goes into the last slot, so "0102" gives {0x02,
                // 0x01}.
                data[data.length - 1 - i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i + 1), 16));
            }
            else {
                data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i + 1), 16));
            }

        }

        return data;
    }

    /**
     * An integer to byte array method.
     * @param value as an integer type input
     * @return byte array
     */
    public static byte[] intToBytes(final int value)
    {
        // Big-endian order, the inverse of bytesToInt: 258 gives {0, 0, 1, 2}.
        return new byte[] {
                (byte)(value >> 24),
                (byte)(value >> 16),
                (byte)(value >> 8 ),
                (byte)value
        };
    }
}
