/*
 * Computes the SHA-256 digest of a byte array with java.security.MessageDigest and returns the 32
 * hash bytes. It returns null when the algorithm cannot be obtained, and then logs the error
 * through the default Logger when one is available.
 */
package ch.landerel.ccorebtlib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hasher
{
    public static byte[] getSHA256Hash(byte[] data)
    {
        Logger logger = Logger.Companion.getDefault();
        byte[] result = null;

        MessageDigest digest = null;

        try
        {
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e)
        {
            if (logger != null)
                logger.error("Hasher", "Couldn't start MessageDigest: " + e.getLocalizedMessage());
            return result;
        }

        if (digest == null)
        {
            logger.error("Hasher", "Could not generate hash value!, Digest not available");
            return result;
        }

        digest.reset();

        result = digest.digest(data);

        return result;
    }
}
