/*
 * Supplies a BiometricPrompt.CryptoObject whose AES/CBC/PKCS7 cipher is in encrypt mode, keyed by
 * an AndroidKeyStore key named keyName that needs user authentication. getEncryptionCryptoObject
 * loads the keystore, reuses the named key or generates one, creates the cipher, and initialises
 * it. It returns null when the key parameters are rejected or the key is permanently invalidated,
 * and wraps other failures in RuntimeException. The three boolean flags make keystore loading,
 * generator setup and cipher creation happen once per instance. The companion object adds static
 * checks on BiometricManager results and keeps the last used key name in private shared
 * preferences.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import kotlin.jvm.JvmStatic

class BiometricHelper(keyName: String) {

    private val mProvider: String

    private var mKeyStore: KeyStore? = null
    private var mKeyStoreLoaded: Boolean = false

    private var mCipherKeyGenerator: KeyGenerator? = null
    private var mCipherKeyGenCreated: Boolean = false

    /**
     * Set by hasKey or generateNewKey and consumed by initEncryptionCipher, so one of those must
     * run before the cipher is initialised.
     */
    private var mCipherKey: SecretKey? = null

    private var mCipher: Cipher? = null
    private var mCipherCreated: Boolean = false

    private var mKeyName: String

    init {
        mProvider = "AndroidKeyStore"
        mKeyName = keyName
        mKeyStoreLoaded = false
        mCipherKeyGenCreated = false
        mCipherCreated = false
    }

    /**
     * Loads the keystore only on first use; reloadKeyStore loads it again unconditionally.
     */
    private fun loadKeyStore() {
        if (mKeyStoreLoaded) return

        reloadKeyStore()
    }

    private fun reloadKeyStore() {
        try {
            mKeyStore = KeyStore.getInstance(mProvider)
            // AndroidKeyStore takes no input stream, so load(null) only initialises the store; any
            // failure here surfaces as RuntimeException.
            mKeyStore?.load(null)
            mKeyStoreLoaded = true
        } catch (e: Exception) {
            throw RuntimeException("Failed to get keystore", e)
        }
    }

    private fun hasKey(): Boolean {
        try {
            // Caches the key as a side effect. If the keystore is null, this yields null and the
            // method returns false.
            mCipherKey = mKeyStore?.getKey(mKeyName, null) as SecretKey?

            return mCipherKey != null
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to get key", e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get key", e)
        } catch (e: UnrecoverableKeyException) {
            throw RuntimeException("Failed to get key", e)
        }
    }

    /**
     * The generator is built once. A rejected parameter spec returns false, so the caller can
     * return null instead of throwing.
     */
    private fun createCipherKeyGenerator(): Boolean {
        if (mCipherKeyGenCreated) return true

        try {
            mCipherKeyGenerator = KeyGenerator.getInstance("AES", mProvider)
            mCipherKeyGenerator?.init(
                KeyGenParameterSpec.Builder(
                    mKeyName,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            mCipherKeyGenCreated = true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to create key generator", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to create key generator", e)
        } catch (e: InvalidAlgorithmParameterException) {
            return false
        }

        return true
    }

    private fun createCipher() {
        if (mCipherCreated) {
            return
        }

        try {
            // The transformation must match the block mode and padding the key was generated with,
            // or init rejects the key.
            mCipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES
                        + "/" + KeyProperties.BLOCK_MODE_CBC
                        + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            mCipherCreated = true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get an instance of Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get an instance of Cipher", e)
        }
    }

    private fun initEncryptionCipher(): Boolean {
        try {
            mCipher?.init(Cipher.ENCRYPT_MODE, mCipherKey)
        } catch (e: KeyPermanentlyInvalidatedException) {
            return false
        } catch (e: InvalidKeyException) {
            throw RuntimeException("Failed to init Cipher", e)
        }

        return true
    }

    private fun generateNewKey(): Boolean {
        if (createCipherKeyGenerator()) {
            // Generating the key also stores it in AndroidKeyStore under mKeyName; the keystore is
            // reloaded afterwards.
            mCipherKey = mCipherKeyGenerator?.generateKey()
            reloadKeyStore()
            return true
        }
        return false
    }

    fun getEncryptionCryptoObject(): BiometricPrompt.CryptoObject? {

        loadKeyStore()

        var keyGenerated = false
        if (!hasKey()) {
            keyGenerated = generateNewKey()
        } else keyGenerated = true

        // No usable key means no CryptoObject. The cipher is never created in this case.
        if (!keyGenerated) return null

        createCipher()

        if (!initEncryptionCipher()) {
            return null
        }

        // The result is null if the cipher is null; otherwise it is the single cipher instance
        // held by this helper.
        return mCipher?.let { BiometricPrompt.CryptoObject(it) }
    }

    companion object {

        private const val LAST_USED_CIPHER_KEY_NAME = "LAST_USED_CIPHER_KEY_NAME"

        private const val PREFERENCES_BIOMETRIC = "PREFERENCES_BIOMETRIC"

        /**
         * Only BIOMETRIC_ERROR_NO_HARDWARE and BIOMETRIC_ERROR_HW_UNAVAILABLE give false. Every
         * other result, including none enrolled and unknown, counts as supported.
         */
        @JvmStatic
        fun isHardwareSupported(context: Context?): Boolean {
            var available: Boolean = false

            if (context == null) return available

            val biometricManager = BiometricManager.from(context)
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    available = true
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    available = false
                }
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                    available = true
                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    available = false
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    available = true
                }
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                    available = true
                }
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                    available = true
                }
                else -> {
                    available = true
                }
            }

            return available
        }

        @JvmStatic
        fun isFingerprintAvailable(context: Context?): Boolean {

            var available: Boolean = false

            if (context == null) return available

            val biometricManager = BiometricManager.from(context)
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    available = true
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    available = false
                }
                BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                    available = false
                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    available = false
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    available = false
                }
                BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                    available = false
                }
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                    available = false
                }
            }

            return available
        }

        @JvmStatic
        fun saveLastUsedCipherKeyName(context: Context?, keyName: String) {
            if (context == null) return

            val sharedPreferences = context.getSharedPreferences(PREFERENCES_BIOMETRIC, Context.MODE_PRIVATE)

            with(sharedPreferences.edit()) {
                putString(LAST_USED_CIPHER_KEY_NAME, keyName)
                apply()
            }
        }

        @JvmStatic
        fun getLastUsedCipherKeyName(context: Context?): String? {
            if (context == null) return null

            val sharedPreferences = context.getSharedPreferences(PREFERENCES_BIOMETRIC, Context.MODE_PRIVATE)

            return sharedPreferences.getString(LAST_USED_CIPHER_KEY_NAME, null)
        }
    }
}
