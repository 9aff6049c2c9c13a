/*
 * Performs ECDH on the secp256r1 curve. Each instance generates its own key pair once at
 * construction and exposes the public half through publicKey. It combines its private key with a
 * peer point, given as x and y coordinates, to set sharedSecret. sharedSecret is null until
 * createSharedSecret succeeds, and a failed call leaves it unchanged.
 */
package ch.landerel.ccorebtlib.messaging

import ch.landerel.ccorebtlib.utils.Logger

import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec

import javax.crypto.KeyAgreement

/**
 * Provides functionality for the ECDH key exchange.
 */
internal class ECDH {
    /**
     * The key pair is generated once in init and never replaced, so every shared secret of an
     * instance uses the same private key, and publicKey stays fixed.
     */
    private val keyPair: KeyPair
    internal var sharedSecret: ByteArray? = null

    init {
        val keyGenerator = KeyPairGenerator.getInstance("EC")
        keyGenerator.initialize(ECGenParameterSpec("secp256r1"))
        Logger.default?.debug(javaClass.simpleName, "Prepare key exchange with algorithm '${keyGenerator.algorithm}' on provider '${keyGenerator.provider.info}'")
        keyPair = keyGenerator.genKeyPair()
    }

    /**
     * Any exception, such as a point rejected by the key factory or the key agreement, is logged
     * as a warning and swallowed. sharedSecret then keeps its previous value, so callers must
     * check it.
     */
    internal fun createSharedSecret(x: BigInteger, y: BigInteger) {
        try {
            // Get the EC parameters for secp256r1.
            val params = AlgorithmParameters.getInstance("EC")
            params.init(ECGenParameterSpec("secp256r1"))
            val ecParameterSpec = params.getParameterSpec(ECParameterSpec::class.java)

            // Create a public key from the provided x and y coordinates.
            val ecPoint = ECPoint(x, y)
            val pubKeySpec = ECPublicKeySpec(ecPoint, ecParameterSpec)
            val keyFactory = KeyFactory.getInstance("EC")
            val pubKey = keyFactory.generatePublic(pubKeySpec)

            // Create a key agreement using ECDH.
            val keyAgreement = KeyAgreement.getInstance("ECDH")
            keyAgreement.init(keyPair.private)
            keyAgreement.doPhase(pubKey, true)

            // Generate the shared secret.
            sharedSecret = keyAgreement.generateSecret()
        }
        catch (exception: NoSuchAlgorithmException) {
            Logger.default?.warn(javaClass.simpleName, "No such algorithm exception: ${exception.message}.")
        }
        catch (exception: Exception) {
            Logger.default?.warn(ECDH::class.java.name, "Failed to create shared secret: ${exception.message}.")
        }
    }

    internal val publicKey: ECPublicKey
        get() {
            return keyPair.public as ECPublicKey
        }

    /**
     * This only checks that EC AlgorithmParameters are available; the KeyFactory and the ECDH
     * KeyAgreement used by createSharedSecret are not tried.
     */
    internal fun getCanCreateSharedSecret(): Boolean {
        return try {
            AlgorithmParameters.getInstance("EC")
            true
        }
        catch (exception: Exception) {
            false
        }
    }
}
