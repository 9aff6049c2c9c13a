/*
 * Holds an elliptic-curve point read from 64 raw bytes.
 */
package ch.landerel.ccorebtlib.entities.internal

import java.math.BigInteger

data class RemotePublicKey(
        val x: BigInteger,
        val y: BigInteger
) {
    companion object {
        internal fun create(byteArray: ByteArray): RemotePublicKey? {
            // Any other length returns null; the two 32-byte halves are read as unsigned
            // big-endian numbers.
            if (byteArray.size != 64) {
                return null
            }
            val x = byteArray.copyOfRange(0, 32)
            val y = byteArray.copyOfRange(32, 64)
            return RemotePublicKey(BigInteger(1, x), BigInteger(1, y))
        }
    }
}
