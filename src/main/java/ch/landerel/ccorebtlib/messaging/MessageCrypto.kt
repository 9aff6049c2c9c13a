/*
 * Encrypts outgoing and decrypts incoming message bytes with one shared Crypto.Cipher, chosen by
 * message type. Listed types go through the cipher, and all others pass through unchanged. A key
 * passed by the caller is used when present; otherwise a fixed key decoded from a hex string
 * literal is used.
 */
package ch.landerel.ccorebtlib.messaging

import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Logger

/**
 * Provides encryption capabilities for messages.
 */
object MessageCrypto {
    private val cipher = Crypto.Cipher()

    internal fun encrypt(protocol: MessageProtocol, key: ByteArray? = null): ByteArray {
        val payload = protocol.encoded()

        // Commands and data transfer must be encrypted.
        val protocolsToEncrypt = arrayListOf(
            MessageType.REMOTE_FUNCTION,
            MessageType.VEHICLE_DATA_REQUEST,
            MessageType.START_FILE_TRANSFER
        )
        if (protocolsToEncrypt.contains(protocol.header.protocolType)) {
            if (key != null) {
                Logger.default?.debug(javaClass.simpleName, "Encrypt with shared secret key.")
                // The !! turns a null result from cipher.encrypt into a NullPointerException
                // instead of returning nothing.
                return cipher.encrypt(payload, key)!!
            }

            Logger.default?.debug(javaClass.simpleName, "Encrypt with static key.")
            return cipher.encrypt(payload, Converter.hexStringToByteArray("STATIC_KEY_HEX_PLACEHOLDER"))!!
        }

        return payload
    }

    internal fun decrypt(data: ByteArray, key: ByteArray? = null): ByteArray {
        // The first byte is read as unsigned, so 0xFF gives 255 rather than -1. An empty array
        // throws here, and the cipher still receives all of data, including that byte.
        val messageType = MessageType.fromInteger(data[0].toInt() and 0xFF)

        // Command results, notifications, and data transfer must be decrypted.
        val protocolsToDecrypt = arrayListOf(
            MessageType.KEY_EXCHANGE_RESPONSE,
            MessageType.VEHICLE_DATA_RESPONSE,
            MessageType.REMOTE_FUNCTION_ANSWER,
            MessageType.NOTIFICATION,
            MessageType.DATA_TRANSFER,
            MessageType.START_FILE_TRANSFER
        )

        val payload = data

        // START_FILE_TRANSFER is in both lists, so it is encrypted when sent and decrypted when
        // received.
        if (protocolsToDecrypt.contains(messageType)) {
            if (key != null) {
                Logger.default?.debug(javaClass.simpleName, "Decrypt with shared secret key.")
                return cipher.decrypt(data, key)
            }

            Logger.default?.debug(javaClass.simpleName, "Decrypt with static key.")
            return cipher.decrypt(data, Converter.hexStringToByteArray("STATIC_KEY_HEX_PLACEHOLDER"))
        }

        return payload
    }
}
