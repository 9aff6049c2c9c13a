/*
 * Manages a per-user app PIN: it stores a salted PBKDF2 form of the PIN, checks entered PINs,
 * counts wrong attempts and decides whether PIN creation or PIN entry is required. Every method
 * works on the same private SharedPreferences file through a nullable Context. The PIN and
 * biometric keys are built from the current user id in Api, so with no current user, saving fails
 * and biometric reads as off. checkEnteredPin neither counts failures nor stores a timestamp; that
 * happens only through the increase and save-timestamp methods, and each saved timestamp also
 * resets the counter. The entry checks combine the TeamHelper feature flag, the two 15-minute
 * windows and the five-attempt limit.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64

import de.torralix.fleetbutler_sdk.Api

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Date
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * All state lives in one private preferences file; the PIN and biometric flag are keyed per user
 * id, while the salt, timestamps and the attempt counter are shared across users.
 */
class UserPinHelper {

    companion object {

        /**
         * Both windows are compared with a strict less-than, so a difference of exactly 15 minutes
         * no longer counts as recent.
         */
        private const val AUTHENTICATION_INVALIDATION_MINUTES = 15
        private const val PIN_INVALIDATION_MINUTES = 15
        /**
         * Checked with >=, so the fifth stored failure already blocks further entry;
         * getRemainingIncorrectPinAttempts subtracts the stored count from this value.
         */
        private const val ALLOWED_INCORRECT_PIN_ATTEMPTS = 5

        /**
         * Keys in the shared preferences file; the two timestamp keys hold epoch milliseconds
         * taken from Date().time.
         */
        private const val LAST_AUTHENTICATED_TIME = "LAST_AUTHENTICATED_TIME"
        private const val LAST_SUCCESSFUL_PIN_TIME = "LAST_SUCCESSFUL_PIN_TIME"
        private const val PREFERENCES_USER_PIN: String = "PREFERENCES_USER_PIN"
        private const val INCORRECT_PIN_ATTEMPTS: String = "INCORRECT_PIN_ATTEMPTS"
        private const val PIN_HASH_SALT: String = "PIN_HASH_SALT"
        /**
         * Marks a stored value as the PBKDF2 form; checkEnteredPin treats a value without it as
         * the older SHA-256 form.
         */
        private const val PIN_HASH_PREFIX: String = "pbkdf2:"
        /**
         * Changing this count, or the key length or algorithm in derivePinHash, makes every stored
         * derived PIN stop matching.
         */
        private const val PIN_HASH_ITERATIONS = 100000

        /**
         * Saves the given Pin as the new User Pin
         *
         * @param context the current Context
         * @param enteredPin The User Pin to save
         * @return Whether the Pin was successfully saved or not.
         */
        @JvmStatic
        fun saveUserPin(context: Context?, enteredPin: String): Boolean {
            if (context != null) {
                // Resolved before any hashing, so with no current user nothing is written and no
                // salt is created.
                val key = generateUserPinKey() ?: return false
                val editor: SharedPreferences.Editor =
                    context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE).edit()
                // Overwrites any earlier PIN of this user, whether it was stored in the derived
                // form or the older form.
                editor.putString(key, derivePinHash(context, enteredPin))
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in this process already sees the new PIN.
                editor.apply()
                return true
            }
            return false
        }

        /**
         * The sha256 hash with a fixed suffix in which earlier versions stored the user pin. It is
         * only used to check a pin still stored in that form.
         *
         * @param string The String that should be hashed.
         * @return String SHA-256 hash
         */
        @JvmStatic
        fun hashString(string: String): String {
            // The fixed suffix is appended before hashing, so a stored value only matches while
            // this suffix stays unchanged.
            val bytes = "${string}PIN_HASH_SALT_PLACEHOLDER".toByteArray()
            val md = MessageDigest.getInstance("SHA-256")
            val digest = md.digest(bytes)
            var result = ""
            // Each of the 32 digest bytes becomes two lowercase hex digits; Java's formatter
            // treats a negative byte as unsigned, so -1 gives "ff" and the result is always 64
            // characters long.
            for (i in digest.indices) {
                result += "%02x".format(digest[i])
            }
            return result
        }

        /**
         * Derives the stored form of the entered pin with PBKDF2 and this install's random salt, so
         * the user pin is neither stored as plain text nor quickly tried out from the stored value.
         *
         * @return The prefix followed by the derived key as lowercase hex.
         */
        private fun derivePinHash(context: Context, enteredPin: String): String {
            // Takes the PIN's characters, the install-wide salt and a 256-bit key length;
            // getPinHashSalt creates and stores the salt if none exists yet.
            val spec = PBEKeySpec(enteredPin.toCharArray(), getPinHashSalt(context), PIN_HASH_ITERATIONS, 256)
            // Yields 32 bytes, which the loop turns into 64 hex digits, so the stored value is the
            // 7-character prefix plus 64, 71 characters in all.
            val digest = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
            var result = PIN_HASH_PREFIX
            for (i in digest.indices) {
                result += "%02x".format(digest[i])
            }
            return result
        }

        /**
         * Will be called to check the entered User Pin. It compares the saved User Pin hash with
         * the hash of entered User Pin.
         *
         * @param context the current Context
         * @param enteredPin The User Pin to compare the saved User Pin with
         * @return weather the Users entered Pin is correct or not.
         */
        @JvmStatic
        fun checkEnteredPin(context: Context?, enteredPin: String): Boolean {
            if (context != null) {
                // Read under the current user's key; if no PIN is stored there, the method falls
                // through and returns false.
                val savedPin = getSavedUserPin(context)
                if (savedPin != null) {
                    // A pin stored in the earlier form is checked in that form and, when correct,
                    // stored again in the derived form.
                    if (!savedPin.startsWith(PIN_HASH_PREFIX)) {
                        // MessageDigest.isEqual compares the whole arrays without stopping at the
                        // first differing byte, unlike String equality.
                        val isCorrect = MessageDigest.isEqual(
                            savedPin.toByteArray(),
                            hashString(enteredPin).toByteArray()
                        )
                        // Re-saving writes the prefixed PBKDF2 form under the same user key, so
                        // the next check takes the derived-form branch below.
                        if (isCorrect) saveUserPin(context, enteredPin)
                        return isCorrect
                    }
                    // Recomputes the derived form with the stored salt and iteration count; a
                    // correct PIN gives the identical 71-character string.
                    return MessageDigest.isEqual(
                        savedPin.toByteArray(),
                        derivePinHash(context, enteredPin).toByteArray()
                    )
                }
            }
            // A null Context and a missing PIN both give false, the same result as a wrong PIN.
            return false
        }

        @JvmStatic
        fun clearUserPinPreferences(context: Context?) {
            if (context != null) {
                // Clears every key in the file, including timestamps, the attempt counter, the salt
                // and all users' PINs.
                context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE).edit()
                    .clear().apply()
            }
        }

        @JvmStatic
        fun removeSavedUserPin(context: Context?) {
            // Deletes only the current user's PIN and then turns biometric off for that user; the
            // timestamps, the counter and the salt stay.
            if (context != null) {
                val editor: SharedPreferences.Editor =
                    context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE).edit()
                editor.remove(generateUserPinKey())
                editor.apply()
                setIsBiometricAllowed(context, false)
            }
        }

        @JvmStatic
        fun isPinCreationNeeded(context: Context?): Boolean {
            if (context != null) {
                // A missing or empty PIN demands creation only while the team feature flag is on;
                // otherwise the result is false.
                if (TeamHelper.featureEnablePinSecurity()) {
                    val userPin = getSavedUserPin(context)
                    if (userPin.isNullOrEmpty()) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isPinEntryNeeded(context: Context?): Boolean {
            // Order matters: a missing PIN demands entry first, then a full authentication within
            // 15 minutes skips the PIN, and only then does a recent correct PIN decide. Example:
            // authenticated 20 minutes ago and PIN entered 5 minutes ago gives 5 < 15, so the
            // result is false.
            if (isPinCreationNeeded(context)) {
                return true
            }

            if (TeamHelper.featureEnablePinSecurity()) {
                if (isRecentlyAuthenticated(context)) {
                    return false
                }

                // With a null Context both window checks find no timestamp, so this returns true
                // while the feature is on.
                return !isRecentlyEnteredCorrectPin(context)
            }

            return false
        }

        @JvmStatic
        fun isEligibleToCreatePin(context: Context?): Boolean {
            // Only a full authentication counts here; a recent correct PIN is not enough to create
            // a new one.
            return isRecentlyAuthenticated(context)
        }

        @JvmStatic
        fun isEligibleToAllowBiometric(context: Context?): Boolean {
            val recentlyAuthenticated = isRecentlyAuthenticated(context)
            if (recentlyAuthenticated) {
                return true
            }

            // Unlike PIN creation, a correct PIN within the last 15 minutes also qualifies.
            return isRecentlyEnteredCorrectPin(context)
        }

        @JvmStatic
        fun shouldShowPinBiometricCheckMark(context: Context?): Boolean {
            if (context != null) {
                // Requires API 23 or higher, supported biometric hardware, the feature flag and a
                // non-empty PIN for the current user; any failed condition gives false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (BiometricHelper.isHardwareSupported(context)) {
                        if (TeamHelper.featureEnablePinSecurity()) {
                            val userPin = getSavedUserPin(context)
                            if (!userPin.isNullOrEmpty()) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun saveLastSuccessfulUserAuthenticationTimestamp(context: Context?) {
            // Both timestamps live in the shared file rather than per user, and each successful
            // save clears the wrong-attempt counter.
            saveTimeStamp(context, LAST_AUTHENTICATED_TIME)
            resetNumberOfIncorrectPinAttempts(context)
        }

        @JvmStatic
        fun saveLastSuccessfulPinEntryTimestamp(context: Context?) {
            saveTimeStamp(context, LAST_SUCCESSFUL_PIN_TIME)
            resetNumberOfIncorrectPinAttempts(context)
        }

        @JvmStatic
        fun increaseNumberOfIncorrectPinAttempts(context: Context?) {
            // Null only for a null Context, because a missing key reads as 0. Example: 4 stored
            // becomes 5, after which shouldPreventUserFromEnteringMorePins returns true.
            val numberOfIncorrectPinAttempts = getNumberOfIncorrectPinAttempts(context)
            if (numberOfIncorrectPinAttempts != null) {
                var tempNumberOfIncorrectPinAttempts = numberOfIncorrectPinAttempts
                if (context != null) {
                    val editor: SharedPreferences.Editor =
                        context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE)
                            .edit()
                    tempNumberOfIncorrectPinAttempts++
                    editor.putInt(INCORRECT_PIN_ATTEMPTS, tempNumberOfIncorrectPinAttempts)
                    editor.apply()
                }
            }
        }

        @JvmStatic
        fun resetNumberOfIncorrectPinAttempts(context: Context?) {
            if (context != null) {
                val editor: SharedPreferences.Editor =
                    context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE).edit()
                // Removing the key makes later reads return the default 0.
                editor.remove(INCORRECT_PIN_ATTEMPTS)
                editor.apply()
            }
        }

        @JvmStatic
        fun shouldPreventUserFromEnteringMorePins(context: Context?): Boolean {
            val numberOfIncorrectPinAttempts = getNumberOfIncorrectPinAttempts(context)
            // A null Context gives null here, so entry is not blocked without one.
            return numberOfIncorrectPinAttempts != null && numberOfIncorrectPinAttempts >= ALLOWED_INCORRECT_PIN_ATTEMPTS
        }

        @JvmStatic
        fun getRemainingIncorrectPinAttempts(context: Context?): Int {
            val numberOfIncorrectPinAttempts = getNumberOfIncorrectPinAttempts(context)
            return if (numberOfIncorrectPinAttempts != null) {
                // No lower bound is applied, and the counter can keep rising past the limit, so 7
                // stored attempts give -2.
                ALLOWED_INCORRECT_PIN_ATTEMPTS - numberOfIncorrectPinAttempts
            } else {
                // Reached only for a null Context, which reports all five attempts as remaining.
                ALLOWED_INCORRECT_PIN_ATTEMPTS
            }
        }

        @JvmStatic
        fun setIsBiometricAllowed(context: Context?, isBiometricAllowed: Boolean) {
            if (context != null) {
                // With no current user nothing is stored, and isBiometricAllowed then also reports
                // false.
                val key = generateUserBiometricKey() ?: return
                val editor: SharedPreferences.Editor =
                    context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE).edit()
                editor.putBoolean(key, isBiometricAllowed)
                editor.apply()
            }
        }

        @JvmStatic
        fun isBiometricAllowed(context: Context?): Boolean {
            if (context != null) {
                val key = generateUserBiometricKey() ?: return false
                return context
                    .getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE)
                    .getBoolean(
                        key, false
                    )
            }
            return false
        }

        private fun generateUserPinKey(): String? {
            // Example: user id 42 gives the key user_pin_42, so each user keeps a separate PIN in
            // the shared file.
            val userId = Api.getInstance().currentUser?.id ?: return null
            return "user_pin_$userId"
        }

        private fun generateUserBiometricKey(): String? {
            // Uses the same per-user scheme as the PIN key, with a separate prefix.
            val userId = Api.getInstance().currentUser?.id ?: return null
            return "biometric_allowed_$userId"
        }

        private fun getNumberOfIncorrectPinAttempts(context: Context?): Int? {
            if (context != null) {
                return context
                    .getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE)
                    .getInt(INCORRECT_PIN_ATTEMPTS, 0)
            }
            return null
        }

        private fun isRecentlyAuthenticated(context: Context?): Boolean {
            val lastSuccessfulAuthenticationTimestamp =
                getLastUserAuthenticationTimestamp(context)
            if (lastSuccessfulAuthenticationTimestamp != null) {
                // Measured from the stored time to now; a never-written timestamp reads as 0 and
                // is measured from the epoch instead of being treated as missing.
                val diff = CalendarHelper.getDifferenceInMinutes(
                    lastSuccessfulAuthenticationTimestamp,
                    Date().time
                )
                return diff < AUTHENTICATION_INVALIDATION_MINUTES
            }
            return false
        }

        private fun isRecentlyEnteredCorrectPin(context: Context?): Boolean {
            val lastSuccessfulPinEntryTimestamp =
                getLastSuccessfulPinEntryTimestamp(context)
            if (lastSuccessfulPinEntryTimestamp != null) {
                val diff = CalendarHelper.getDifferenceInMinutes(
                    lastSuccessfulPinEntryTimestamp,
                    Date().time
                )
                return diff < PIN_INVALIDATION_MINUTES
            }
            return false
        }

        private fun getSavedUserPin(context: Context?): String? {
            if (context != null) {
                return context
                    .getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE)
                    .getString(generateUserPinKey(), null)
            }
            return null
        }

        // Created with the first pin of this install and kept until the preferences are cleared.
        private fun getPinHashSalt(context: Context): ByteArray {
            val preferences = context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE)
            val savedSalt = preferences.getString(PIN_HASH_SALT, null)
            if (savedSalt != null) {
                return Base64.decode(savedSalt, Base64.NO_WRAP)
            }
            // Creates 16 random bytes, stored as 24 Base64 characters without line breaks and
            // shared by every user's PIN on this install.
            val salt = ByteArray(16)
            SecureRandom().nextBytes(salt)
            // Stored with apply(), so the in-memory preferences already hold it for the next
            // derivation in this process.
            preferences.edit().putString(PIN_HASH_SALT, Base64.encodeToString(salt, Base64.NO_WRAP)).apply()
            return salt
        }

        private fun saveTimeStamp(context: Context?, prefsKey: String) {
            if (context != null) {
                val editor: SharedPreferences.Editor =
                    context.getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE).edit()
                // Wall-clock milliseconds; if the device clock is later set back past this value,
                // getSavedTimeStamp returns null for it.
                editor.putLong(prefsKey, Date().time)
                editor.apply()
            }
        }

        private fun getLastUserAuthenticationTimestamp(context: Context?): Long? {
            return getSavedTimeStamp(context, LAST_AUTHENTICATED_TIME)
        }

        private fun getLastSuccessfulPinEntryTimestamp(context: Context?): Long? {
            return getSavedTimeStamp(context, LAST_SUCCESSFUL_PIN_TIME)
        }

        // Timestamps lying in the future are treated as missing
        private fun getSavedTimeStamp(context: Context?, prefsKey: String): Long? {
            if (context != null) {
                val timeStamp = context
                    .getSharedPreferences(PREFERENCES_USER_PIN, Context.MODE_PRIVATE)
                    .getLong(prefsKey, 0)
                if (timeStamp > Date().time) {
                    return null
                }
                return timeStamp
            }
            return null
        }
    }
}
