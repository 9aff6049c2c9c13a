package ch.landerel.ccorebtlib.messaging

import java.security.MessageDigest
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Symmetric encryption of the BLE frames.
 */
class Crypto {
    /**
     * AES-256 in counter mode over everything after the 16-byte message header, which stays
     * readable (its type byte tells the receiver whether to decrypt); the header is the counter
     * block, and the AES key is the SHA-256 of the given key. The length never changes.
     */
    class Cipher {
        fun encrypt(payload: ByteArray, key: ByteArray): ByteArray? = apply(payload, key)

        fun decrypt(data: ByteArray, key: ByteArray): ByteArray = apply(data, key)

        private fun apply(data: ByteArray, key: ByteArray): ByteArray {
            // A frame of at most the header length has no body and is returned as the same array,
            // not a copy.
            if (data.size <= MessageHeader.LENGTH) return data
            val aesKey = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES")
            val counter = IvParameterSpec(data.copyOfRange(0, MessageHeader.LENGTH))
            val cipher = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding")
            // CTR mode is symmetric, so encrypt and decrypt both run ENCRYPT_MODE with the same
            // key and counter block.
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, aesKey, counter)
            val body = cipher.doFinal(data, MessageHeader.LENGTH, data.size - MessageHeader.LENGTH)
            // The header goes back in front unchanged, so output length equals input length.
            return data.copyOfRange(0, MessageHeader.LENGTH) + body
        }
    }
}
