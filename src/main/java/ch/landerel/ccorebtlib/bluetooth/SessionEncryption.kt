/*
 * Wraps one ECDH instance per car and exposes its public key and shared secret. Whether a key
 * exchange is needed depends only on the car's capabilities, and the session counts as encrypted
 * as soon as a shared secret exists.
 */
package ch.landerel.ccorebtlib.bluetooth

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.messaging.ECDH
import ch.landerel.ccorebtlib.utils.Logger

import java.math.BigInteger
import java.security.interfaces.ECPublicKey

class SessionEncryption internal constructor(val car: Car) {
    private var ecdh = ECDH()

    /**
     * Once a shared secret exists, later calls only log a warning, so the first derived secret is
     * kept for the rest of the session.
     */
    internal fun createSharedSecret(x: BigInteger, y: BigInteger) {
        if (this.isEncrypted) {
            Logger.default?.warn("SessionEncryption", "Ignoring creation of a new shared secret, session already has one.")
            return
        }
        ecdh.createSharedSecret(x, y)
    }

    internal val canCreateSharedSecret: Boolean
        get() = ecdh.getCanCreateSharedSecret()
    internal val publicKey: ECPublicKey
        get() = ecdh.publicKey
    internal val requiresEncryption: Boolean
        get() = car.capabilities.encryptionKeyExchange
    internal val sharedSecret: ByteArray?
        get() = ecdh.sharedSecret
    internal val isEncrypted: Boolean
        get() = ecdh.sharedSecret != null
}
