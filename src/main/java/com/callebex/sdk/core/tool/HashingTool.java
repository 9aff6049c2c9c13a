/*
 * Turns a string into a hexadecimal digest: MD5 goes through a BigInteger left-padded to 32
 * digits, and SHA-512 hashes the UTF-8 bytes and formats them with HexUtils. Both print the stack
 * trace and return an empty string when the algorithm or charset is unavailable.
 */
package com.callebex.sdk.core.tool;

import com.callebex.sdk.core.codec.HexUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashingTool {

    public static String toMd5(String value) {
        MessageDigest md5;

        try {
            md5 = MessageDigest.getInstance("MD5");

            md5.reset();
            // getBytes() here uses the platform default charset, while toSha512 always encodes
            // UTF-8, so non-ASCII input can be encoded differently by the two methods.
            md5.update(value.getBytes());
            byte[] resultByte = md5.digest();
            BigInteger bigInt = new BigInteger(1, resultByte);
            String hash = bigInt.toString(16);
            // BigInteger drops leading zeros, so a digest starting with byte 0x0A prints as 31
            // digits, and one '0' is prepended to reach 32.
            while (hash.length() < 32) {
                hash = "0" + hash;
            }
            return hash;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String toSha512(String value) {
        MessageDigest sha512;
        try {
            sha512 = MessageDigest.getInstance("SHA-512");
            sha512.reset();
            sha512.update(value.getBytes("UTF-8"));

            return HexUtils.bytesToHex(sha512.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
