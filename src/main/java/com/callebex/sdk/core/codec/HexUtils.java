/*
 * Static helpers that convert between byte arrays and lowercase hex text, and read up to four
 * big-endian bytes as an int.
 */
package com.callebex.sdk.core.codec;

public final class HexUtils {

    public static String bytesToHex(byte[] bytes) {
        String result = "";
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
                // each byte gives exactly two: -1 becomes 1ff and then ff, and 10 becomes 10a and
                // then 0a.
                result += Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
            }
        }
        return result;
    }


    public static byte[] hexToBytes(String s) {

        int len = s.length();

        // An empty string yields one zero byte, not an empty array.
        if (len == 0) {
            return new byte[]{0};
        }
        String paddedString = s;
        // Odd lengths are padded on the left, so abc reads as 0abc and gives 0x0a, 0xbc.
        if (s.length() % 2 != 0) {
            paddedString = "0" + s;
        }
        byte[] data = new byte[paddedString.length() / 2];
        int paddedlen = paddedString.length();
        for (int i = 0; i < paddedlen; i += 2) {
            data[i / 2] = (byte) ((Character.digit(paddedString.charAt(i), 16) << 4)
                    + Character.digit(paddedString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Reads big-endian: {0x01, 0x02} gives 258, and a four-byte value with the top bit set comes
     * out negative.
     */
    public static int bytesToInt(byte[] bytes) {

        if (bytes.length == 4) {
            return ((bytes[3] & 0xFF)) + ((bytes[2] & 0xFF) << 8) + ((bytes[1] & 0xFF) << 16) + ((bytes[0] & 0xFF) << 24);
        } else if (bytes.length == 3) {
            return ((bytes[2] & 0xFF)) + ((bytes[1] & 0xFF) << 8) + ((bytes[0] & 0xFF) << 16);
        } else if (bytes.length == 2) {
            return ((bytes[1] & 0xFF)) + ((bytes[0] & 0xFF) << 8);
        } else {
            return (bytes[0] & 0xFF);
        }
    }
}
