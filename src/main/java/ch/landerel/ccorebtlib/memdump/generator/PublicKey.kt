/*
 * Serializes an EC public key's point as exactly 64 bytes, X then Y, with each coordinate
 * left-padded with zeros or trimmed to 32 bytes. generateStream then puts the PUBLIC_KEY group
 * byte in front.
 */
package ch.landerel.ccorebtlib.memdump.generator

import ch.landerel.ccorebtlib.messaging.MessageVehicleData

import java.security.interfaces.ECPublicKey

class PublicKey(val key: ECPublicKey) : KaiTaiGroup {
    override val group: Byte
        get() = MessageVehicleData.DataGroup.PUBLIC_KEY.value.toByte()

    override fun encode(): ByteArray {
        // Each affine coordinate is written as a fixed 32-byte value, X followed by Y.
        key.w
        val affineX = key.w.affineX.toByteArray()
        val affineY = key.w.affineY.toByteArray()

        val xBytes: ByteArray = ByteArray(32)
        // BigInteger.toByteArray is big-endian two's complement. A 33-byte value with a leading
        // sign byte is therefore copied from index 1, and a 31-byte value lands at offset 1, which
        // leaves the first byte zero.
        affineX.copyInto(
            destination = xBytes,
            destinationOffset = (32 - affineX.size).coerceAtLeast(0),
            startIndex = (affineX.size - 32).coerceAtLeast(0),
            endIndex = affineX.size
        )

        val yBytes: ByteArray = ByteArray(32)
        affineY.copyInto(
            destination = yBytes,
            destinationOffset = (32 - affineY.size).coerceAtLeast(0),
            startIndex = (affineY.size - 32).coerceAtLeast(0),
            endIndex = affineY.size
        )

        val result: ByteArray = ByteArray(64)
        xBytes.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = 32)
        yBytes.copyInto(result, destinationOffset = 32, startIndex = 0, endIndex = 32)

        return result
    }
}
