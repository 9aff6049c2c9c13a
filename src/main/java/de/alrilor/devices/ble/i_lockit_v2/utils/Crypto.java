package de.alrilor.devices.ble.i_lockit_v2.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    /**
     * Encrypt using AES (ECB-Mode) with the first 24 key bytes.
     *
     * @param key  The key for use with AES.
     * @param text Data to be encrypted.
     * @return encrypted Data as byte[]
     */
    public static byte[] encrypt(byte[] key, byte[] text) {
        // Only bytes 0..23 form the key, so AES-192 is used; a key array shorter than 24 bytes
        // makes SecretKeySpec throw, and that is not caught here.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, 24, "AES");
        byte[] encrypted = null;
        Cipher cipher;
        try {
            // With NoPadding the text length must be a multiple of 16, or doFinal fails and null
            // is returned.
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            encrypted = cipher.doFinal(text);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException |
                 IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Null whenever a cipher step failed, so callers must check the result.
        return encrypted;
    }

    /**
     * Decrypt using AES (ECB-Mode) with the first 24 key bytes.
     *
     * @param key  The key for use with AES.
     * @param text Data to be decrypted.
     * @return decrypted Data as byte[]
     */
    public static byte[] decrypt(byte[] key, byte[] text) {
        // Same 24-byte key rule as encrypt; the ciphertext length must be a multiple of 16.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, 24, "AES");
        byte[] decrypted = null;
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            decrypted = cipher.doFinal(text);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException |
                 IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return decrypted;
    }
}
